/*
 * Builds, without sending, Graph POST requests to me/staging_resources that upload one image under
 * the "file" parameter. createImageRequest picks the route from the URI scheme: file URIs go
 * through createFileRequest, which opens the file itself, while content URIs are wrapped as they
 * are; any other URI is rejected with a FacebookException.
 */
package app.sharing.image

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

object ImageStagingUploader {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createImageRequest(
        accessToken: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        val path = imageUri.path
        // A file URI whose path is null fails this test and then the content check, so it ends in
        // the exception below.
        return if (Utility.isFileUri(imageUri) && path != null) {
            createFileRequest(accessToken, File(path), callback)
        } else if (Utility.isContentUri(imageUri)) {
            val resource = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
            val parameters = Bundle(1)
            parameters.putParcelable("file", resource)
            GraphRequest(
                accessToken,
                "me/staging_resources",
                parameters,
                HttpMethod.POST,
                callback
            )
        } else {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createFileRequest(
        accessToken: AccessToken?,
        file: File,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // Throws FileNotFoundException when the file cannot be opened; the read-only descriptor
        // goes into the request for the later upload.
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val resource = GraphRequest.ParcelableResourceWithMimeType(descriptor, "image/png")
        val parameters = Bundle(1)
        parameters.putParcelable("file", resource)
        return GraphRequest(
            accessToken,
            "me/staging_resources",
            parameters,
            HttpMethod.POST,
            callback
        )
    }
}
