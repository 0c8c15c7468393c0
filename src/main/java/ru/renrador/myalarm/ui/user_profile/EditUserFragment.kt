/*
 * Lets the user edit a profile name and choose a photo from the camera or the gallery. Every
 * chosen image passes through a crop step sized 1080 before use. The cropped result is routed by
 * onActivityResult: shown as a circular preview when the name is empty, then uploaded at once,
 * held in the view model, or passed to uploadPhoto. State is shared with other screens through the
 * activity-scoped UsersViewModel, and promProfile comes from the fragment arguments. Both are set
 * in onViewCreated, before any picker result can arrive.
 */
package ru.renrador.myalarm.ui.user_profile

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.camera.callbacks.FunctionObserver
import app.profile.ui.EditUserObserver
import app.network2.ApiClientFactory
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import androidx.appcompat.app.AlertDialog
import app.dialog.DialogClickListener
import ru.renrador.myalarm.model.RequestModelPrepareUserImageUpload1
import ru.renrador.myalarm.ui.widget.EditTextWatcher
import com.yalantis.ucrop.UCrop
import imagepicker.ImageCropHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.EditUserFragmentBinding
import ru.renrador.myalarm.ui.base.BaseActivity
import ru.renrador.myalarm.ui.base.BaseFragment
import ru.renrador.myalarm.ui.users.UsersViewModel

class EditUserFragment : BaseFragment(R.layout.edit_user_fragment) {
    /**
     * Read from ARG_PROM_PROFILE in onViewCreated and false when that argument is absent. When
     * true, a cropped photo is uploaded immediately, even while the name is still empty.
     */
    private var promProfile = false
    /**
     * Scoped to the activity, so other fragments of that activity see the same instance. It is
     * assigned in onViewCreated.
     */
    lateinit var viewModel: UsersViewModel
    val pickImageLauncher =  // Открыть галерею.
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                // A cancelled gallery pick yields a null uri, and then no crop starts.
                ImageCropHelper.startCrop(this, uri, 1080)
            }
        }
    val binding by viewBinding(EditUserFragmentBinding::class.java)
    /**
     * When the returned intent has no data uri, Uri.EMPTY is used, and the path check below keeps
     * the crop from starting.
     */
    private val takePictureLauncher = registerForActivityResult(CustomTakePicture()) { isSuccess ->
        val uri = isSuccess.data?.data ?: Uri.EMPTY
        if (uri.path != "" && uri.path != null) {
            ImageCropHelper.startCrop(this, uri, 1080)
        }
    }

    fun launchCamera() {
        // This app-wide flag is raised before the camera activity opens and is not cleared in this
        // fragment.
        App.instance.skipPinCheck = true
        // The uri is built from the app's FileProvider authority for a fixed file name in the
        // external cache directory. Missing parent directories are created first.
        val uri = FileProvider.getUriForFile(
            requireContext(), "ru.renrador.myalarm.fileprovider",
            File(context?.externalCacheDir, "tempImage").apply {
                parentFile.mkdirs()
            }
        )
        takePictureLauncher.launch(uri)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an intent is ignored entirely, including crop results.
        if (data != null) {
            // A result with this request code is handed to the overload of startCrop that reads
            // the intent.
            if (requestCode == 7352 && resultCode == RESULT_OK) {
                ImageCropHelper.startCrop(this, resultCode, data, 1080)
            } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {

                // The cropped image is previewed only while firstName is empty. The !! throws if
                // the field holds null.
                if (viewModel.firstName.get()!!.isEmpty()) {
                    val context = requireContext()
                    var bitmap: Bitmap? = null
                    if (resultCode == RESULT_OK) {
                        val uri = UCrop.getOutput(data!!)
                        if (uri != null) {
                            var assetFd: AssetFileDescriptor? = null
                            try {
                                // The output is opened read-only. If the file is missing the error
                                // is logged, bitmap stays null and the preview gets an empty
                                // drawable.
                                assetFd = context.contentResolver.openAssetFileDescriptor(uri, "r")
                            } catch (e: FileNotFoundException) {
                                Log.e("ImagePicker", "Can't find file", e);
                            }
                            if (assetFd != null) {
                                // The whole file is decoded at full size, and the descriptor is
                                // closed right after decoding.
                                bitmap = BitmapFactory.decodeFileDescriptor(assetFd.fileDescriptor, null, null);
                                try {
                                    assetFd.close();
                                } catch (e: IOException) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    val requestManager = Glide.with(this)
                    // Centre crop and circle crop become this request manager's defaults. Disk
                    // caching is turned off for the load, so no copy of a crop is kept on disk.
                    requestManager.applyDefaultRequestOptions(RequestOptions().centerCrop().skipMemoryCache(false).circleCrop())
                    requestManager.load(BitmapDrawable(resources, bitmap))
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(binding.ivUserImage)
                }
                // The cropped file is rebuilt from the path of UCrop's output uri. The !! on the
                // next line throws when UCrop returns no output.
                val file = if (resultCode == RESULT_OK) UCrop.getOutput(data!!)?.let { File(it.path!!) } else null
                val imageFile = file!!
                // promProfile is checked first, so it wins over an empty name. Example:
                // promProfile false and firstName "Ann" leads to uploadPhoto. promProfile false
                // and firstName "" defers the photo.
                if (promProfile) {
                    // фото загружается сразу
                    viewModel.isLoading.set(true)
                    // Prepare-then-upload runs on io and reports on the main thread. isLoading is
                    // cleared on success and on error.
                    viewModel.disposables.add(
                        ApiClientFactory.getApi().prepareUserImageUpload()
                            .flatMap { uploadInfo -> RequestModelPrepareUserImageUpload1(imageFile).invoke(uploadInfo) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { viewModel.isLoading.set(false) },
                                { e ->
                                    viewModel.isLoading.set(false)
                                    Log.e("ImagePicker", "Image upload failed", e)
                                    // The error arrives asynchronously, so the message is shown
                                    // only while the fragment is still attached.
                                    if (isAdded) showMessage(getString(R.string.result_error))
                                }
                            )
                    )
                } else if (viewModel.firstName.get() == "") {
                    // имя не заполнено — фото откладывается
                    viewModel.hasImage.set(true)
                    // Kept in the view model until the name is filled in. hasImage marks it
                    // as waiting.
                    viewModel.imageFile = imageFile
                } else {
                    // The completion callback is empty, so nothing happens on this screen after
                    // the upload.
                    viewModel.uploadPhoto(imageFile) { }
                }
            } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
                // A failed crop logs UCrop's throwable and shows the generic result error.
                Log.w("ImagePicker", "Was error while cropping.", UCrop.getError(data!!))
                showMessage(getString(R.string.result_error))
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // The camera opens only when exactly one result comes back and it is granted. Anything
        // else shows the permission hint.
        if (requestCode == 386) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera()
            } else showMessage(getString(R.string.err_permission_hint))
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the activity's store, so the same view model as the sibling fragments.
        viewModel = ViewModelProvider(requireActivity())[UsersViewModel::class.java]
        binding.viewModel = viewModel
        // событие нажатия на фото
        binding.layoutImage.setOnClickListener(View.OnClickListener { callback() })
        // A saved edit closes this screen through the activity's Back; a save's error shows here.
        viewModel.editEvent.observe(viewLifecycleOwner, FunctionObserver(18, EditUserObserver(this, 0)))
        viewModel.saveEvent.observe(viewLifecycleOwner, FunctionObserver(18, EditUserObserver(this, 1)))
        // The toolbar becomes the activity's action bar with a back arrow, and tapping it pops
        // this fragment off the back stack.
        if (activity != null) {
            (requireActivity() as BaseActivity).setSupportActionBar(binding.editUserToolbar)
            (requireActivity() as BaseActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
            (requireActivity() as BaseActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (requireActivity() as BaseActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
            binding.editUserToolbar.setNavigationOnClickListener { view2: View? ->
                requireFragmentManager().popBackStack()
            }
        }
        // Any edit of the first name allows an update. The flag is never reset here.
        binding.edtFirstName.addTextChangedListener(EditTextWatcher { viewModel.isUpdateAllowed.set(true) })
        // достаем аргумент
        if (arguments != null && requireArguments().containsKey("ARG_PROM_PROFILE")) {
            promProfile = requireArguments().getBoolean("ARG_PROM_PROFILE")
        }
        // Pending binding values are applied at once, before the delayed focus below.
        binding.executePendingBindings()
        // запрос клавиатуры с задержкой
        Handler(Looper.myLooper()!!).postDelayed({ focusEditTextDelayed(binding.edtFirstName) }, 500)
    }

    /**
     * The chosen index is handled by DialogClickListener with this fragment.
     */
    private fun callback() {
        // The photo source is asked for: item 0 is the camera, item 1 the gallery.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.attach_file))
            .setItems(arrayOf(getString(R.string.from_camera), getString(R.string.from_gallery)), DialogClickListener(this, 6))
            .show()
    }

}
