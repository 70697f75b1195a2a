/*
 * Parses Vorbis headers and comments from byte readers, escapes byte strings for printing, and
 * walks session and notification bundles key by key into a version-tagged map. checkHeader
 * validates the type byte and the signature before readCommentHeader reads the length-prefixed
 * strings, which parseVorbisComments can then split into key and value entries. buildBundleConfig
 * builds one shared holder, passes it to addPackFields and addNotificationConfig through readers
 * that carry a field-name prefix, and wraps the filled map at the end. The remaining functions are
 * small helpers for appending values and running a collector.
 */
package unnamed

import android.os.Bundle
import android.util.Base64

/**
 * A given transform takes precedence over every type check. Otherwise null and CharSequence values
 * are appended as they are, a Char as a single character, and anything else through toString.
 */
fun appendTo(builder: StringBuilder, o: Any?, transform: ((Any?) -> CharSequence)?) {
    if (transform != null) {
        builder.append(transform(o))
        return
    }
    if (o == null || o is CharSequence) {
        builder.append(o as CharSequence?)
        return
    }
    if (o is Char) {
        builder.append(o)
        return
    }
    builder.append(o.toString())
}

fun buildBundleConfig(sessionBundle: Bundle?, notificationBundle: Bundle?): c11 {
    val holder = ds0(19.toByte())
    (holder.b as HashMap<String, Any>)["BUNDLE_DATA_CONVERTER_VERSION"] = "1.0"
    addPackFields(q96("session_bundle:", sessionBundle, holder, 5.toByte()))
    addNotificationConfig(q96("notification_bundle:", notificationBundle, holder, 5.toByte()))
    val data = c11(holder.b as HashMap<String, Any>)
    c11.b(data)
    return data
}

fun addNotificationConfig(reader: zz6) {
    reader.n("notification_channel_name")
    reader.n("notification_title")
    reader.n("notification_subtext")
    reader.g("notification_color")
    reader.f("notification_timeout", 600000L)
    reader.b()
    reader.n("notification_intent_component_class_name")
    reader.n("notification_intent_component_package_name")
    reader.n("notification_intent_package")
    reader.n("notification_intent_action")
    reader.n("notification_intent_data")
    reader.g("notification_intent_flags")
    reader.n("notification_intent_extra_error_dialog_document_id")
}

fun addPackFields(reader: zz6) {
    reader.g("session_id")
    reader.g("app_version_code")
    // Per-pack keys are built from each name under pack_names, and per-slice keys from that pack's
    // slice_ids. A pack with no slices therefore visits only its four pack-level keys.
    for (packEntry in reader.k("pack_names")) {
        val packName = packEntry as String
        reader.c(vi6.a("pack_version", packName))
        reader.n(vi6.a("pack_version_tag", packName))
        reader.g(vi6.a("status", packName))
        reader.c(vi6.a("total_bytes_to_download", packName))
        for (sliceEntry in reader.k(vi6.a("slice_ids", packName))) {
            val sliceId = sliceEntry as String
            reader.d(vi6.b("chunk_intents", packName, sliceId))
            reader.n(vi6.b("uncompressed_hash_sha256", packName, sliceId))
            reader.c(vi6.b("uncompressed_size", packName, sliceId))
            reader.g(vi6.b("patch_format", packName, sliceId))
            reader.g(vi6.b("compression_format", packName, sliceId))
        }
    }
}

fun escapeBytes(bytes: p70): String {
    val builder = StringBuilder(bytes.size())
    for (i in 0 until bytes.size()) {
        val c: Int = bytes.c(i).toInt()
        when (c) {
            34 -> builder.append("\\\"")
            39 -> builder.append("\\'")
            92 -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            else -> {
                // Printable ASCII from 32 to 126 is copied as it is, except for the quotes and
                // backslash handled above.
                if (c in 32..126) {
                    builder.append(c.toChar())
                } else {
                    // Other bytes are written as three-digit octal escapes
                    builder.append('\\')
                    // Masking each digit keeps the output at exactly three octal digits. For
                    // example, byte 200 gives 3, 1 and 0, so it is written as \310.
                    builder.append((((c ushr 6) and 3) + 48).toChar())
                    builder.append((((c ushr 3) and 7) + 48).toChar())
                    builder.append(((c and 7) + 48).toChar())
                }
            }
        }
    }
    return builder.toString()
}

fun parseVorbisComments(list: List<String>): oq3? {
    val entries = ArrayList<Any>()
    for (i in list.indices) {
        val s = list[i]
        // The limit of 2 splits only at the first "=", so "TITLE=a=b" gives the key TITLE and the
        // value "a=b". A line with no "=" is logged and skipped.
        val parts = s.split("=", limit = 2)
        if (parts.size != 2) {
            ld5.M("VorbisUtil", "Failed to parse Vorbis comment: " + s)
        } else if (parts[0] == "METADATA_BLOCK_PICTURE") {
            try {
                val bytes = Base64.decode(parts[1], 0)
                entries.add(yf4.a(qb4(bytes)))
            } catch (e: RuntimeException) {
                ld5.N("VorbisUtil", "Failed to parse vorbis picture", e)
            }
        } else {
            entries.add(gr6(parts[0], parts[1]))
        }
    }
    // A list that yields no entries, including an empty list, returns null.
    return if (entries.isEmpty()) null else oq3(entries)
}

suspend fun collectWithResource(collector: gm5): s40 {
    val result = s40()
    try {
        collector.a.u(result)
    } catch (e: Throwable) {
        // my1.j receives the thrown error before it is rethrown, and it receives null only after u
        // returns normally.
        my1.j(collector, e)
        throw e
    }
    my1.j(collector, null)
    return result
}

fun readCommentHeader(data: qb4, checkHeaderType: Boolean, checkFramingBit: Boolean): hf2 {
    if (checkHeaderType) {
        checkHeader(3, data, false)
    }
    // Skips a length-prefixed string
    data.r(data.k().toInt(), lf0.c)
    val count = data.k()
    val comments = ArrayList<String?>()
    var i = 0
    while (i < count) {
        comments.add(data.r(data.k().toInt(), lf0.c))
        i++
    }
    // When checkFramingBit is set, the byte after the last comment must have its lowest bit set.
    if (checkFramingBit && (data.t() and 1) == 0) {
        throw xb4.a(null, "framing bit expected to be set")
    }
    return hf2(comments.toTypedArray())
}

fun newPair(first: Any?, second: Any?): Pair<Any?, Any?> {
    return Pair(first, second)
}

// The header starts with the type byte followed by the characters "vorbis"; when quiet, failures return false instead of throwing.
fun checkHeader(headerType: Int, data: qb4, quiet: Boolean): Boolean {
    // Seven bytes are required: one type byte and six signature characters.
    if (data.a() < 7) {
        if (!quiet) {
            throw xb4.a(null, "too short header: " + data.a())
        }
    } else if (data.t() != headerType) {
        if (!quiet) {
            throw xb4.a(null, "expected header type " + Integer.toHexString(headerType))
        }
    } else {
        // The && chain stops at the first character that does not match, so the bytes after it are
        // left unread.
        if (data.t() == 118 && data.t() == 111 && data.t() == 114 && data.t() == 98 && data.t() == 105 && data.t() == 115) {
            return true
        }
        if (!quiet) {
            throw xb4.a(null, "expected characters 'vorbis'")
        }
    }
    return false
}
