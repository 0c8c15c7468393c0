/*
 * Gson decodes a tariff string into one of these six constants by their serialized names; unlike
 * SoundSchema, this enum has no companion lookup that returns null for unknown strings.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * Название услуги/тарифа, привязанной к устройству
 */
enum class Tariff(val tariff: String) {
    @SerializedName("all_247_7")
    ALL_247_7("all_247_7"),
    @SerializedName("live_only")
    LIVE_ONLY("live_only"),
    @SerializedName("demo")
    DEMO("demo"),
    @SerializedName("stb_promo")
    STB_PROMO("stb_promo"),
    @SerializedName("trial")
    TRIAL("trial"),
    @SerializedName("sambo_promo")
    SAMBO_PROMO("sambo_promo");
}
