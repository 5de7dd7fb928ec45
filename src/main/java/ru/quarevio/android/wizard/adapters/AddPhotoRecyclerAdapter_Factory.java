/*
 * Supplies AddPhotoRecyclerAdapter instances. get and newInstance build a new adapter on every
 * call, while create returns one shared factory, since the factory holds no state.
 */
package ru.quarevio.android.wizard.adapters;

import dagger.internal.Factory;

public final class AddPhotoRecyclerAdapter_Factory implements Factory<AddPhotoRecyclerAdapter> {
  private static final AddPhotoRecyclerAdapter_Factory INSTANCE = new AddPhotoRecyclerAdapter_Factory();

  @Override
  public AddPhotoRecyclerAdapter get() {
    return new AddPhotoRecyclerAdapter();
  }

  public static AddPhotoRecyclerAdapter_Factory create() {
    return INSTANCE;
  }

  public static AddPhotoRecyclerAdapter newInstance() {
    return new AddPhotoRecyclerAdapter();
  }
}
