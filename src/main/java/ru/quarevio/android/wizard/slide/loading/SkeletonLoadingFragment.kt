package ru.quarevio.android.wizard.slide.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.quarevio.android.wizard.R

/**
 * Placeholder shown in the slide container while the first slide loads: skeleton lines in the
 * shape of a title and a few questions. The first slide replaces it.
 */
class SkeletonLoadingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wizard_skeleton_loading, container, false)
}
