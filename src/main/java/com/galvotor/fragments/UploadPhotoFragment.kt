/*
 * Lets the user choose a photo during a flow step. onCreateView inflates the binding, and
 * onActivityCreated then creates the view model, wires it, this fragment and the theme into the
 * binding, loads the config, and starts listening for error and flow events. The layout calls
 * onClickChoosePhoto, which asks the activity for picker permission before launching the picker.
 * onActivityResult then passes the chosen image URI to the view model's iconUrl. Because binding
 * is lateinit, onCreateView must run before onActivityCreated touches it.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.galvotor.databinding.FragmentUploadPhotoBinding
import com.galvotor.interfaces.PermissionHandler
import com.galvotor.ui.ThemeBinder
import com.galvotor.util.ImagePicker
import com.galvotor.viewmodels.UploadPhotoViewModel

import timber.log.Timber

class UploadPhotoFragment : FlowStepFragment() {

    /**
     * Matched in onActivityResult to recognise the picker's result; results with any other request
     * code fall through the when and are ignored.
     */
    private val REQUEST_CODE_IMAGE_PICKER = 1

    lateinit var binding: FragmentUploadPhotoBinding
    lateinit var viewModel: UploadPhotoViewModel

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = FragmentUploadPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same view model instance is returned again across
        // configuration changes.
        viewModel = ViewModelProviders.of(this)[UploadPhotoViewModel::class.java]

        flowActivity?.setupCustomActionBar(binding.toolbar)

        binding.viewModel = viewModel
        binding.fragment = this

        binding.theme = ThemeBinder(baseActivity!!.themeSettings)

        viewModel.load(config)

        // A LiveData observer gets the last value again when it re-subscribes, so only events not
        // yet processed are acted on; consume() supplies the toast's message.
        viewModel.errorEvent.observe(this, Observer {
            it?.let {
                if (!it.processed) {
                    Toast.makeText(activity, it.consume(), Toast.LENGTH_LONG).show()
                }
            }
        })
        // An unprocessed flow event moves the flow on by passing the consumed payload's name and
        // args to nextStep.
        viewModel.flowEvent.observe(this, Observer {
            it?.let {
                if (!it.processed) {
                    val args = it.consume()
                    nextStep(args.name, args.args)
                }
            }
        })
    }

    fun onClickChoosePhoto(view: View) {
        // The picker is launched only after permission is granted, and a denial does nothing.
        baseActivity.requestImagePickerPermission(object: PermissionHandler {
            override fun onPermissionDenied() {
            }

            override fun onPermissionGranted() {
                val intent = ImagePicker.getIntent(context)
                startActivityForResult(intent, REQUEST_CODE_IMAGE_PICKER)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_IMAGE_PICKER -> {
                // A null URI from the result leaves iconUrl unchanged; otherwise the URI's string
                // form is stored.
                ImagePicker.getImageUriFromResult(context, resultCode, data)?.let {
                    viewModel.iconUrl.set(it.toString())
                    Timber.i("URI = " + it)
                }
            }
        }
    }
}
