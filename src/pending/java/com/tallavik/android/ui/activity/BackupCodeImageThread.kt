/*
 * Saves a backup-code bitmap as a PNG on a worker thread and then asks the user to pick an app to
 * view it. run writes to the shared public Pictures directory first and, if any step there throws,
 * repeats the write in the app-specific Pictures directory. The companion methods do the viewing
 * on the main thread: openImage sends a plain file URI for the public copy, while
 * grantAndOpenImage builds a content URI through FileUriProvider and grants read access to each
 * matching viewer.
 */
package com.tallavik.android.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.util.Log
import com.tallavik.android.ui.R
import unnamed.FileUriProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.InvocationTargetException

class BackupCodeImageThread(private val bm: Bitmap, private val login: WebLogin) : Thread() {
    companion object {
        fun openImage(login: WebLogin, file: File?) {
            // Allow file:// URIs to be handed to other apps
            try {
                // The method is looked up by reflection, so where StrictMode lacks it the lookup
                // throws and is only logged, and the intent is still sent.
                val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                m.invoke(null)
            } catch (e: NoSuchMethodException) {
                Log.e("exceptionCaught", "exception:" + e.message)
            } catch (e: IllegalAccessException) {
                Log.e("exceptionCaught", "exception:" + e.message)
            } catch (e: InvocationTargetException) {
                Log.e("exceptionCaught", "exception:" + e.message)
            }
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // Throws NullPointerException if no file is passed.
            val uri: Uri = Uri.fromFile(file!!)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "image/*")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            login.startActivity(Intent.createChooser(intent, "Open the image"))
        }

        fun grantAndOpenImage(login: WebLogin, file: File?) {
            // Allow file:// URIs to be handed to other apps
            try {
                val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                m.invoke(null)
            } catch (e: NoSuchMethodException) {
                Log.e("exceptionCaught", "exception:" + e.message)
            } catch (e: IllegalAccessException) {
                Log.e("exceptionCaught", "exception:" + e.message)
            } catch (e: InvocationTargetException) {
                Log.e("exceptionCaught", "exception:" + e.message)
            }
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val imgUri =
                FileUriProvider.getUriForFile(login, file!!, login.getString(R.string.file_provider))
            intent.setDataAndType(imgUri, "image/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // Only activities that match with MATCH_DEFAULT_ONLY, the set the chooser can offer,
            // get a read grant on this content URI, issued to each one's package.
            val resInfoList: List<ResolveInfo> =
                login.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                login.grantUriPermission(
                    packageName,
                    imgUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }

            login.startActivity(Intent.createChooser(intent, "Open the image"))
        }
    }

    override fun run() {
        super.run()
        try {
            val myFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "acme_backup_codes.png"
            )
            // Returns false if the file already exists, and the FileOutputStream below then
            // truncates it, so an earlier image is overwritten.
            myFile.createNewFile()

            val outputStream = ByteArrayOutputStream()
            // PNG is lossless and ignores the quality argument, so 0 does not degrade the image.
            bm.compress(Bitmap.CompressFormat.PNG, 0, outputStream)

            val bytes = outputStream.toByteArray()

            val fout = FileOutputStream(myFile)
            fout.write(bytes)
            fout.flush()
            fout.close()

            // Opening is handed back to the activity's UI thread, and the public copy is passed as
            // a file URI.
            login.runOnUiThread { openImage(login, myFile) }
        } catch (e: Exception) {
            // Any failure above, including no access to shared storage, lands here, and the whole
            // save is repeated in the app's own directory.
            e.printStackTrace()
            // Fall back to the app-specific pictures directory
            try {
                val myFile = File(
                    login.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "acme_backup_codes.png"
                )
                myFile.createNewFile()

                val outputStream = ByteArrayOutputStream()
                bm.compress(Bitmap.CompressFormat.PNG, 0, outputStream)

                val bytes = outputStream.toByteArray()

                val fout = FileOutputStream(myFile)
                fout.write(bytes)
                fout.flush()
                fout.close()

                // The app-specific copy takes the content-URI route, which grants read access per
                // package.
                login.runOnUiThread { grantAndOpenImage(login, myFile) }
            } catch (e2: Exception) {
                // If the fallback also fails, the user sees nothing and the error is only printed.
                e2.printStackTrace()
            }
        }
    }
}
