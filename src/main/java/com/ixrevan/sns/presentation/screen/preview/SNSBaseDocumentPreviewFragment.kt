/*
 * Subclasses supply the layout and the view model. The fragment observes the view model's error
 * and finish events on the view lifecycle and turns them into a dialog or a fragment result. The
 * service locator and the session are looked up from the host activity on every access.
 */
package com.ixrevan.sns.presentation.screen.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.Error
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.presentation.BaseActivity

/**
 * Base of the document preview screens, hosted by a [BaseActivity] (whose session they use). Errors are shown in a
 * dialog whose button hands them to the view model; when the preview finishes, the host gets the fragment result
 * [REQUEST_KEY] ([RESULT_DOCUMENT]: the uploaded document, if any) and the preview is removed.
 */
abstract class SNSBaseDocumentPreviewFragment<VM : SNSBaseDocumentPreviewViewModel> : Fragment() {

    abstract val viewModel: VM

    /**
     * Casts the host to BaseActivity on each read, so it throws if the fragment is detached or is
     * hosted by another activity type.
     */
    protected val serviceLocator: ServiceLocator
        get() = (requireActivity() as BaseActivity).serviceLocator

    protected val session: SNSSession
        get() = serviceLocator.session

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.throwError.observe(viewLifecycleOwner) { event ->
            val exception = event.getContentIfNotHandled() ?: return@observe
            // Only SNSException.Network maps to Error.Network; anything else is wrapped as
            // Error.Unknown, which the base onHandleError treats as leaving the preview.
            val error = if (exception is SNSException.Network) Error.Network else Error.Unknown(exception)
            // The dialog cannot be dismissed by back or an outside touch, so the OK button is the
            // only way out.
            AlertDialog.Builder(requireContext())
                .setMessage(exception.message)
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.onHandleError(requireActivity(), error) }
                .setCancelable(false)
                .show()
        }
        viewModel.finish.observe(viewLifecycleOwner) { event ->
            val content = event.getContentIfNotHandled() ?: return@observe
            // Content that is not a Document, such as the Unit sent when moving to verification,
            // puts null under RESULT_DOCUMENT.
            parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_DOCUMENT to content as? Document))
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    fun getTextResource(@StringRes id: Int): CharSequence = serviceLocator.stringRepository.getString(id)

    companion object {
        const val REQUEST_KEY = "SNS_DOCUMENT_PREVIEW"
        const val RESULT_DOCUMENT = "RESULT_DOCUMENT"
    }
}
