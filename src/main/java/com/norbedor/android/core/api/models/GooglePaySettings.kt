/*
 * Models the Google Pay settings the API returns and lets them be passed between Android
 * components as Parcelables. kotlinx.serialization decodes the JSON, and fields missing from it
 * fall back to the constructor defaults. The outer writeToParcel writes each field in a fixed
 * order and hands nested objects to their own writeToParcel. The outer Creator reads them back in
 * that same order through each nested CREATOR. The two getEffective methods replace empty lists
 * from the API with the default lists.
 */
package com.norbedor.android.core.api.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Google Pay configuration from the API.
 *
 * @property tokenizationSpecification Tokenization parameters including gateway and merchant ID
 * @property merchantInfo Merchant display info (name, ID)
 * @property allowedCardNetworks Allowed card networks (VISA, MASTERCARD, etc.)
 * @property allowedCardAuthMethods Allowed auth methods (PAN_ONLY, CRYPTOGRAM_3DS)
 * @property billingAddressParameters Billing address configuration
 * @property apiVersion Google Pay API version
 */
@Serializable
data class GooglePaySettings(
    @SerialName("tokenization_specification")
    val tokenizationSpecification: TokenizationSpecification? = null,
    @SerialName("merchant_info")
    val merchantInfo: MerchantInfo? = null,
    @SerialName("pssp_merchant_id")
    val psspMerchantId: String? = null,
    @SerialName("allowed_card_networks")
    val allowedCardNetworks: List<String> = DEFAULT_CARD_NETWORKS,
    @SerialName("allowed_card_auth_methods")
    val allowedCardAuthMethods: List<String> = DEFAULT_AUTH_METHODS,
    @SerialName("billing_address_parameters")
    val billingAddressParameters: BillingAddressParameters = BillingAddressParameters(),
    @SerialName("api_version")
    val apiVersion: ApiVersion = ApiVersion()
) : Parcelable {

    /**
     * Each field's position here must match its argument's position in Creator.createFromParcel,
     * because reads are positional; moving a field on one side only shifts every later read onto
     * the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An int flag of 1 or 0 comes before the optional nested object so the reader knows
        // whether its bytes follow. A null specification writes only the int 0.
        if (tokenizationSpecification != null) {
            parcel.writeInt(1)
            tokenizationSpecification.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (merchantInfo != null) {
            parcel.writeInt(1)
            merchantInfo.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts null, so this nullable field needs no flag.
        parcel.writeString(psspMerchantId)
        parcel.writeStringList(allowedCardNetworks)
        parcel.writeStringList(allowedCardAuthMethods)
        // These last two are non-null, so they are written directly with no flag.
        billingAddressParameters.writeToParcel(parcel, flags)
        apiVersion.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Holds the tokenization type plus a free-form string map, such as the entry keyed by
     * GATEWAY_MERCHANT_ID_PARAM.
     */
    @Serializable
    data class TokenizationSpecification(
        @SerialName("type") val type: String,
        @SerialName("parameters") val parameters: Map<String, String> = emptyMap()
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            // The entry count goes before the entries so the reader knows how many pairs to read.
            // For example, a one-entry map writes the type, then 1, then the key and then the
            // value.
            parcel.writeInt(parameters.size)
            parameters.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<TokenizationSpecification> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): TokenizationSpecification {
                val type = parcel.readString()
                val size = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were read, which is the map's own
                // iteration order at write time.
                val parameters = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    // Kotlin evaluates arguments left to right, so the key is read before the
                    // value, as they were written.
                    parameters.put(parcel.readString(), parcel.readString())
                }
                // type is non-null when written, so the !! holds for any parcel produced by
                // writeToParcel. The cast does not check each entry.
                return TokenizationSpecification(type!!, parameters as Map<String, String>)
            }

            override fun newArray(size: Int) = arrayOfNulls<TokenizationSpecification>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TokenizationSpecification> = Creator()
        }
    }

    @Serializable
    data class MerchantInfo(
        @SerialName("merchantId") val merchantId: String? = null,
        @SerialName("merchantName") val merchantName: String? = null,
        @SerialName("merchantOrigin") val merchantOrigin: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(merchantId)
            parcel.writeString(merchantName)
            parcel.writeString(merchantOrigin)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MerchantInfo> {
            /**
             * Reads the three strings in the same order writeToParcel wrote them; a null written
             * on that side comes back as null.
             */
            override fun createFromParcel(parcel: Parcel) = MerchantInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<MerchantInfo>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MerchantInfo> = Creator()
        }
    }

    @Serializable
    data class BillingAddressParameters(
        @SerialName("format") val format: String = DEFAULT_BILLING_ADDRESS_FORMAT,
        @SerialName("phoneNumberRequired") val phoneNumberRequired: Boolean = false
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(format)
            // The Boolean is stored as an int, and the reader treats any nonzero value as true.
            parcel.writeInt(if (phoneNumberRequired) 1 else 0)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<BillingAddressParameters> {
            /**
             * format is never null when written, since the property is non-null, so the !! on read
             * holds.
             */
            override fun createFromParcel(parcel: Parcel) = BillingAddressParameters(
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<BillingAddressParameters>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BillingAddressParameters> = Creator()
        }
    }

    @Serializable
    data class ApiVersion(
        @SerialName("major") val major: Int = DEFAULT_API_VERSION_MAJOR,
        @SerialName("minor") val minor: Int = DEFAULT_API_VERSION_MINOR
    ) : Parcelable {

        /**
         * The order is major then minor; for example, the default version writes 2 and then 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(major)
            parcel.writeInt(minor)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ApiVersion> {
            override fun createFromParcel(parcel: Parcel) = ApiVersion(
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<ApiVersion>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ApiVersion> = Creator()
        }
    }

    /**
     * Get the effective allowed card auth methods, defaulting to [DEFAULT_AUTH_METHODS]
     * if the list is empty.
     */
    fun getEffectiveAuthMethods(): List<String> =
        allowedCardAuthMethods.ifEmpty { DEFAULT_AUTH_METHODS }

    /**
     * Get the effective allowed card networks, defaulting to [DEFAULT_CARD_NETWORKS]
     * if the list is empty.
     */
    fun getEffectiveCardNetworks(): List<String> =
        allowedCardNetworks.ifEmpty { DEFAULT_CARD_NETWORKS }

    /**
     * Rebuilds the settings by reading fields positionally, and argument evaluation order fixes
     * the read sequence.
     */
    class Creator : Parcelable.Creator<GooglePaySettings> {
        /**
         * The two flag checks are phrased in opposite directions, but both treat 0 as absent and
         * read the nested object only for a nonzero flag.
         */
        override fun createFromParcel(parcel: Parcel) = GooglePaySettings(
            if (parcel.readInt() == 0) null else TokenizationSpecification.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) MerchantInfo.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.createStringArrayList()!!,
            parcel.createStringArrayList()!!,
            BillingAddressParameters.CREATOR.createFromParcel(parcel),
            ApiVersion.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<GooglePaySettings>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GooglePaySettings> = Creator()

        /**
         * These lists are used both as constructor defaults and as fallbacks in the getEffective
         * methods, so an empty list from the API still yields VISA and MASTERCARD.
         */
        internal val DEFAULT_CARD_NETWORKS = listOf("VISA", "MASTERCARD")
        internal val DEFAULT_AUTH_METHODS = listOf("CRYPTOGRAM_3DS", "PAN_ONLY")

        /**
         * Default billing address format.
         */
        const val DEFAULT_BILLING_ADDRESS_FORMAT = "FULL"

        /**
         * Together these give version 2.0 when the API omits api_version or its fields.
         */
        const val DEFAULT_API_VERSION_MAJOR = 2
        const val DEFAULT_API_VERSION_MINOR = 0

        /**
         * Key in [TokenizationSpecification.parameters] for the gateway merchant ID.
         */
        const val GATEWAY_MERCHANT_ID_PARAM = "gatewayMerchantId"
    }
}
