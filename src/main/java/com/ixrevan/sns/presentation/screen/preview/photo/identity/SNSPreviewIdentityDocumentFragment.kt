/*
 * Fragment screen that shows a photographed identity document and lets the user accept it or
 * retake it. The view model is built with the fragment arguments, and its LiveData streams drive
 * the screen: picker requests, the photo, content visibility and progress visibility. Picker
 * requests start SNSPhotoDocumentPickerActivity for a result. onActivityResult hands the returned
 * DocumentPickerResult back to the view model, which closes the loop. Button clicks only forward
 * to the view model.
 */
package com.ixrevan.sns.presentation.screen.preview.photo.identity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixrevan.sns.R
import com.ixrevan.sns.camera.photo.presentation.SNSPhotoDocumentPickerActivity
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.presentation.screen.preview.SNSBaseDocumentPreviewFragment
import kotlinx.android.synthetic.main.sns_fragment_preview_photo_document.view.*

/**
 * Preview of a photographed identity document with accept and retake actions.
 */
class SNSPreviewIdentityDocumentFragment : SNSBaseDocumentPreviewFragment<SNSPreviewIdentityDocumentViewModel>() {

    // Passing arguments lets the document that newInstance stored reach the view model as default
    // saved state.
    override val viewModel: SNSPreviewIdentityDocumentViewModel by viewModels {
        SNSPreviewIdentityDocumentViewModelFactory(this, serviceLocator, arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.showDocumentPhotoPicker.observe(viewLifecycleOwner) { event ->
            val request = event?.getContentIfNotHandled() ?: return@observe
            // The picker's answer returns through onActivityResult, matched by
            // REQUEST_PICK_DOCUMENT.
            startActivityForResult(
                SNSPhotoDocumentPickerActivity.newIntent(
                    requireContext(),
                    session,
                    request.applicant,
                    request.document.type,
                    request.side,
                ), REQUEST_PICK_DOCUMENT
            )
        }
        viewModel.photo.observe(viewLifecycleOwner) {
            // Null values are ignored, so the previous image stays shown.
            it ?: return@observe
            requireView().iv_photo.setImageBitmap(it)
        }
        viewModel.showContent.observe(viewLifecycleOwner) {
            it ?: return@observe
            // True shows the content group. False uses GONE, so the group also takes no layout
            // space.
            requireView().g_content.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.showProgress.observe(viewLifecycleOwner) {
            it ?: return@observe
            // The progress overlay follows the same rule: null keeps the current state.
            requireView().vg_progress.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Texts are set here through getTextResource, so the layout's own strings are replaced.
        requireView().tv_title.text = getTextResource(R.string.sns_preview_photo_title)
        requireView().tv_subtitle.text = getTextResource(R.string.sns_preview_photo_subtitle)
        requireView().btn_readable_document.text = getTextResource(R.string.sns_preview_photo_action_accept)
        requireView().btn_take_another_photo.text = getTextResource(R.string.sns_preview_photo_action_retake)
        // Both buttons only delegate to the view model, which decides what happens next.
        requireView().btn_readable_document.setOnClickListener { viewModel.onDataIsReadableClicked() }
        requireView().btn_take_another_photo.setOnClickListener { viewModel.onTakeAnotherDataClicked() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code is forwarded. If data is null or lacks the DOCUMENT_RESULT extra, the
        // view model receives null.
        if (requestCode == REQUEST_PICK_DOCUMENT) {
            viewModel.onDocumentPicked(
                data?.getParcelableExtra<DocumentPickerResult>("DOCUMENT_RESULT")
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.sns_fragment_preview_photo_document

    companion object {
        const val TAG = "SNSPreviewIdentityDocumentFragment"

        /**
         * This code is matched in onActivityResult to tell the picker's result apart.
         */
        private const val REQUEST_PICK_DOCUMENT = 1

        /**
         * The document is stored under ARGS_DOCUMENT in the fragment arguments, which the view
         * model factory then receives.
         */
        fun newInstance(document: Document): Fragment {
            return SNSPreviewIdentityDocumentFragment().apply {
                arguments = bundleOf(
                    "ARGS_DOCUMENT" to document
                )
            }
        }
    }
}
