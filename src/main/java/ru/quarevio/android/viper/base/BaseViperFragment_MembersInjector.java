/*
 * Fills the mViewOutput field of a BaseViperFragment. injectMembers takes a fresh value from the
 * provider on each call and writes it through injectMViewOutput, which can also be called alone
 * with a ready value. BaseViperFragment.onCreate uses mViewOutput right after its inject call, so
 * the field must be set by then.
 */
package ru.quarevio.android.viper.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViperFragment_MembersInjector<ViewOutput extends ViperViewOutput>
        implements MembersInjector<BaseViperFragment<ViewOutput>> {
    private final Provider<ViewOutput> mViewOutputProvider;

    public BaseViperFragment_MembersInjector(Provider<ViewOutput> mViewOutputProvider) {
        this.mViewOutputProvider = mViewOutputProvider;
    }

    public static <ViewOutput extends ViperViewOutput> MembersInjector<BaseViperFragment<ViewOutput>> create(
            Provider<ViewOutput> mViewOutputProvider) {
        return new BaseViperFragment_MembersInjector<ViewOutput>(mViewOutputProvider);
    }

    @Override
    public void injectMembers(BaseViperFragment<ViewOutput> instance) {
        injectMViewOutput(instance, mViewOutputProvider.get());
    }

    public static <ViewOutput extends ViperViewOutput> void injectMViewOutput(
            BaseViperFragment<ViewOutput> instance, ViewOutput mViewOutput) {
        instance.mViewOutput = mViewOutput;
    }
}
