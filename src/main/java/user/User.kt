/*
 * Holds a user's account data in app form, built from a UserDto and the app settings, with the
 * gift and referral links wrapped as HttpUrl and the startup tab resolved from a feature flag.
 */
package user

import app.featureflags.StringFlag
import app.link.HttpUrl
import app.settings.model.AppSettings
import app.settings.model.AppStartupTab
import userdto.ZenroViaDto
import userdto.SubscriptionDto
import userdto.UserDto

/**
 * Most fields copy the DTO directly, though several are renamed, such as country to countryCode
 * and admin to isAdmin.
 */
data class User(
    val autoFollowTags: Boolean,
    val countryCode: String,
    val countryName: String,
    val email: String?,
    val id: Int,
    val isAdmin: Boolean,
    val subscription: SubscriptionDto,
    val giftUrl: HttpUrl,
    val referralUrl: HttpUrl,
    val appBottomBannerMessage: String?,
    val etok: String,
    val termsAccepted: Boolean,
    val zenroVia: ZenroViaDto?,
    val showRepeatedAds: Boolean,
    val defaultInitialView: AppStartupTab?,
) {

    /**
     * An enabled defaultInitialView flag overrides the user's own setting, and a disabled flag
     * falls back to the DTO value. Either key goes through AppStartupTab.fromKey, and whatever
     * that returns is stored, including null.
     */
    constructor(userDto: UserDto, appSettings: AppSettings) : this(
        autoFollowTags = userDto.autoFollowTags,
        countryCode = userDto.country,
        countryName = userDto.countryName,
        email = userDto.email,
        id = userDto.id,
        isAdmin = userDto.admin,
        subscription = userDto.subscription,
        giftUrl = HttpUrl(userDto.giftUrl),
        referralUrl = HttpUrl(userDto.referralUrl),
        appBottomBannerMessage = userDto.appBottomBannerMessage,
        etok = userDto.etok,
        termsAccepted = userDto.termsAccepted,
        zenroVia = userDto.zenroVia,
        showRepeatedAds = userDto.showRepeatedAds,
        defaultInitialView = AppStartupTab.fromKey(
            when (val flag = appSettings.featureFlags.defaultInitialView) {
                is StringFlag.Enabled -> flag.value
                is StringFlag.Disabled -> userDto.defaultInitialView
            },
        ),
    )
}
