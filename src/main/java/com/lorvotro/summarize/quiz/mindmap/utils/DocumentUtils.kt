/*
 * Turns a picked Uri into a filesystem path. getPath first checks for a DocumentsContract
 * document, splits its id at ":" into a type and a rest, and dispatches on the provider authority;
 * any other Uri goes by its scheme. Every content lookup runs through getDataColumn, which queries
 * the single _data column and turns any exception into null.
 */
package com.lorvotro.summarize.quiz.mindmap.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object DocumentUtils {
    /**
     * The file path behind a picked Uri: a document of the external-storage, downloads or media
     * providers, a content Uri whose provider has a _data column, or a file Uri. Null when the
     * provider keeps no path.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // For example "primary:Download/a.pdf" gives ["primary", "Download/a.pdf"], while an
            // id with no colon gives a one-element list.
            val split = docId.split(":")
            when (uri.authority) {
                "com.android.externalstorage.documents" ->
                    if (split[0].equals("primary", true) && split.size > 1) {
                        return "${Environment.getExternalStorageDirectory()}/${split[1]}"
                    }

                "com.android.providers.downloads.documents" -> {
                    // A downloads id of the form "raw:/path" already holds the path, and a
                    // non-numeric id other than that gives null.
                    if (docId.startsWith("raw:")) return docId.removePrefix("raw:")
                    val id = docId.toLongOrNull() ?: return null
                    return getDataColumn(
                        context,
                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id),
                        null, null
                    )
                }

                "com.android.providers.media.documents" -> {
                    val contentUri = when (split[0]) {
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> return null
                    }
                    return getDataColumn(context, contentUri, "_id=?", arrayOf(split.getOrElse(1) { "" }))
                }
            }
            // Reached for unknown authorities and for external-storage documents whose volume is
            // not "primary".
            return null
        }
        return when (uri.scheme?.lowercase()) {
            "content" -> getDataColumn(context, uri, null, null)
            "file" -> uri.path
            else -> null
        }
    }

    private fun getDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        return try {
            context.contentResolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)?.use {
                val index = it.getColumnIndex("_data")
                // getColumnIndex gives -1 when the provider has no _data column, and only the
                // first row's value is read.
                if (index != -1 && it.moveToFirst()) it.getString(index) else null
            }
        } catch (e: Exception) {
            // Providers without a _data column (or without permission) give no path.
            null
        }
    }
}
