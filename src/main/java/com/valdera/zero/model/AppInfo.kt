package com.valdera.zero.model

/**
 * App-wide configuration: links, ad channels, fees, contact addresses and service keys.
 */
data class AppInfo(
    val id: Int = 1,
    val appName: String = "",
    val appVersion: String = "",
    val appDescription: String = "",
    val urlTerms: String = "",
    val urlPrivacy: String = "",
    val urlAudioVideo: String = "",
    val urlRefunds: String = "",
    val urlProducts: String = "",
    val adChannel1: String = "",
    val adChannel2: String = "",
    val adChannel3: String = "",
    val sponsoredContent1: String = "",
    val mediaViewsConversionRate: Double = 0.0,
    val mediaViewsThresholdAmount: Int = 0,
    val jobVacancyBasicFee: Double = 0.0,
    val zeptoPublicKey: String = "",
    val emailGeneral: String = "",
    val emailComplaints: String = "",
    val emailCapital: String = "",
    val emailjsApiUrl: String = "",
    val emailjsPublicKey: String = "",
    val emailjsServiceId: String = "",
    val emailjsTemplateId: String = "",
    val fcmProjectId: String = "",
    val fcmSendUrl: String = "",
    val paystackPk: String = "",
    val paystackSkZar: String = "",
    val paystackSkUsd: String = "",
    val paystackSkNaira: String = "",
    val paystackSkCedi: String = "",
    val paystackSkShilling: String = "",
    val updatedAt: Long = 0L
)
