/*
 * Extension properties that look up each view of the photo preview layout by id on every read,
 * with no caching. A view missing from the receiver's hierarchy throws a NullPointerException.
 */
package kotlinx.android.synthetic.main.sns_fragment_preview_photo_document.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixrevan.sns.R

/**
 * The view accessors of layout sns_fragment_preview_photo_document that Kotlin Android Extensions generated
 * (Kotlin 2 no longer does).
 */
val View.iv_photo: ImageView get() = findViewById<ImageView>(R.id.iv_photo)!!

/**
 * Returned as a plain View, with no widget type.
 */
val View.g_content: View get() = findViewById<View>(R.id.g_content)!!

val View.vg_progress: View get() = findViewById<View>(R.id.vg_progress)!!

val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!

val View.tv_subtitle: TextView get() = findViewById<TextView>(R.id.tv_subtitle)!!

val View.btn_readable_document: Button get() = findViewById<Button>(R.id.btn_readable_document)!!

val View.btn_take_another_photo: Button get() = findViewById<Button>(R.id.btn_take_another_photo)!!
