package app.navigation2

import about.AboutNavigator
import app.feedback.domain.FeedbackNavigator
import app.filter.action.TorvaRixScreenOpener
import app.membership2.AdditionalPlanNavigator
import app.navigation.FlagsNavigator
import app.navigation3.ArticleNavigator
import app.navigation3.PribeZaNotifier
import app.navigation5.EvneZoNavigator
import app.recommend.RecommendNavigationUseCase
import app.referral2.OpenReferralInvitesUseCase
import app.user.usecase.SignOutUserUseCase
import feature.review.domain.HandleReviewActionUseCase
import app.velvibex.usecases.SectionNavigationUseCase
import terms.TermsAcceptanceNavigator

/**
 * A handle to all navigation actions available to a fragment.
 *
 * Fragments can depend on this class and delegate all navigation actions
 * to it.
 */
class AppNavigator(
    val openMembershipScreen: AdditionalPlanNavigator,
    val openRecommendScreen: RecommendNavigationUseCase,
    val openReferralScreen: OpenReferralInvitesUseCase,
    val openGiftScreen: GiftSubscriptionUseCase,
    val openPribeZaScreen: ArticleNavigator,
    val openReadingHistoryScreen: OpenReadingHistoryUseCase,
    val openFeedbackScreen: FeedbackNavigator,
    val openVelviBexScreen: SectionNavigationUseCase,
    val openTorvaRixScreen: TorvaRixScreenOpener,
    val openAboutScreen: AboutNavigator,
    val openLocalWebView: EvneZoNavigator,
    val showPribeZaNotification: PribeZaNotifier,
    val openTermsAcceptanceScreen: TermsAcceptanceNavigator,
    val handleEnvironmentChange: HandleEnvironmentChangeUseCase,
    val handleAppThemeChange: HandleAppThemeChangeUseCase,
    val signOutUser: SignOutUserUseCase,
    val openFlagsScreen: FlagsNavigator,
    val handleReviewAction: HandleReviewActionUseCase,
)
