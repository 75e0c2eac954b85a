/*
 * Uploads a gallery image as the avatar, then fetches the profile again and saves it to UserPrefs,
 * all on the IO dispatcher, so the cached user matches the server.
 */
package ru.pelvarex.russia.screen.profile

import android.content.Context
import android.net.Uri
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.ImagesApiService
import ru.pelvarex.russia.data.api.dto.toModel
import ru.pelvarex.russia.data.local.UserPrefs

@Singleton
class UploadAvatarUseCase(
  private val context: Context,
  private val apiService: ApiService,
  private val imagesApiService: ImagesApiService,
  private val userPrefs: UserPrefs,
) {
  suspend fun executeForGallery(uri: Uri) {
    withContext(Dispatchers.IO) {
      // Throws if the resolver returns no stream, and the whole image is held in memory.
      val bytes = context.contentResolver.openInputStream(uri)!!.let { stream ->
        stream.readBytes()
      }
      // Falls back to a wildcard image type when the resolver reports none.
      val mimeType = context.contentResolver.getType(uri) ?: "image/*"
      val body = bytes.toRequestBody(mimeType.toMediaTypeOrNull())
      val part = MultipartBody.Part.createFormData("photo", "photo.jpg", body)
      imagesApiService.updateAvatar(part)
      // Fetched only after the upload call returns, so the saved user reflects the server state
      // after the upload.
      val freshUser = apiService.getUserProfile()
      userPrefs.saveUser(freshUser.toModel())
    }
  }
}
