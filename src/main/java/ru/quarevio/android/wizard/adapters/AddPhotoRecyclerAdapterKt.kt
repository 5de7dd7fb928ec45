/*
 * View type ids that onCreateViewHolder uses to pick each tile's layout.
 */
package ru.quarevio.android.wizard.adapters

internal const val TYPE_ADD_PHOTO = 18

internal const val TYPE_PHOTO = 21
