/*
 * A function object that, when invoked on a Ktor FormBuilder, appends the name, an optional phone
 * number and an optional picture as multipart fields.
 */
package com.selrerex.admin.network

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

private class CreateChefFormBlock(
        private val name: String,
        private val phoneNumber: String,
        private val imageBytes: ByteArray?,
        private val fileName: String?
) : (FormBuilder) -> Unit {

    override fun invoke(formData: FormBuilder) {
        formData.append("name", name)
        // A blank phone number is omitted, not sent empty.
        if (phoneNumber.isNotBlank()) {
            formData.append("phone_number", phoneNumber)
        }
        // The picture is sent only when both bytes and file name exist.
        if (imageBytes != null && fileName != null) {
            val headers = HeadersBuilder().apply {
                append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
            }.build()
            formData.append("profilePicture", imageBytes, headers)
        }
    }
}
