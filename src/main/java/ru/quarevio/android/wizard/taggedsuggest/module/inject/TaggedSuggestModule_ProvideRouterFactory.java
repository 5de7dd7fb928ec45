/*
 * Supplies the router by calling the module's provideRouter on each get and throws a
 * NullPointerException with the given message if it returns null. The static create and
 * provideRouter let a component either build the factory or call the module directly.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestRouter;

public final class TaggedSuggestModule_ProvideRouterFactory implements Factory<TaggedSuggestRouter> {
    private final TaggedSuggestModule module;

    public TaggedSuggestModule_ProvideRouterFactory(TaggedSuggestModule module) {
        this.module = module;
    }

    @Override
    public TaggedSuggestRouter get() {
        return provideRouter(module);
    }

    public static TaggedSuggestModule_ProvideRouterFactory create(TaggedSuggestModule module) {
        return new TaggedSuggestModule_ProvideRouterFactory(module);
    }

    public static TaggedSuggestRouter provideRouter(TaggedSuggestModule instance) {
        return Preconditions.checkNotNull(instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
