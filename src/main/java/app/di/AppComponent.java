/*
 * Builds the application's dependency graph by hand: one application-wide component holds the
 * singletons, and service, retained-activity and activity child components reach back into it for
 * shared objects. Each component's providers are instances of a small class holding an integer id.
 * Its get() switches on that id to construct the binding, pulling further dependencies from the
 * component's other providers or from uncached helper methods that build a new object on every
 * call. AppComponent.builder() must receive an ApplicationContextModule before build(). The
 * resulting component hands out builders for the child components and member-injects the
 * application, two broadcast receivers, three activities and the playback service. Creating a
 * component builds nothing; objects appear on the first get() of a provider, so the order of
 * assignments in each initialize() does not set construction order.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.media3.session.MediaController;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import cafe.adriel.voyager.core.model.ScreenModel;
import cafe.adriel.voyager.hilt.ScreenModelFactory;

import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telridex.app.MainApplication;
import com.telridex.app.core.api.ApiService;
import com.telridex.app.core.db.InklDatabase;
import com.telridex.app.feature_auth.ui.twitter.TwitterAuthActivity;
import com.telridex.app.feature_background.receiver.InklBroadcastReceiver;
import com.telridex.app.feature_main.domain.model.MainEvent;
import com.telridex.app.feature_main.ui.MainActivity;
import com.telridex.app.feature_notifications.background.NotificationActionBroadcastReceiver;
import com.telridex.app.feature_notifications.background.SaveArticleWorker;
import com.telridex.app.feature_notifications.background.ShareArticleWorker;
import com.telridex.app.feature_notifications.ui.NotificationActionHandlerActivity;
import com.telridex.app.feature_speech.domain.service.PlaybackService;

import dagger.hilt.android.ActivityRetainedLifecycle;
import app.di.ActivityComponentBuilder;
import app.di.ActivityRetainedComponentBuilder;
import app.di.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import facebooklogin.FacebookLoginManager;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

import modules.ProvideTagDaoFactory;

import timber.log.Timber;

/**
 * Dependency graph of the application, its activities and its services.
 */
public final class AppComponent {
  /**
   * Returns a new builder on each call; the caller must pass an ApplicationContextModule to it
   * before build(), or build() throws.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Owns every application-wide singleton provider and the helper methods that assemble uncached
   * objects. The child components keep a reference to this instance and read its provider fields
   * and helper methods directly, so every child created from it shares the same singletons.
   */
  private static final class ApplicationComponentImpl extends SingletonComponent {
    /**
     * Every Provider field is null until initialize() assigns it a DoubleCheck or SingleCheck
     * wrapper around an ApplicationProvider. The constructor runs initialize() before returning,
     * so no caller can see an unassigned field through a built component.
     */
    private Provider<tags.TagApi> tagApiProvider;

    private Provider<feature.tags.data.TagRepository> tagRepositoryProvider;

    private Provider<app.authors.remote.AuthorApi> authorApiProvider;

    private Provider<app.authors.AuthorRepository> authorRepositoryProvider;

    private Provider<ads.AdvertisementsApi> advertisementsApiProvider;

    private Provider<talvevan.repository.AdvertisementsRepository> advertisementsRepositoryProvider;

    private Provider<speech.SpeechApi> speechApiProvider;

    private Provider<app.audio.AudioListener> audioListenerProvider;

    /**
     * One MutableSharedFlow of AuthCredential for the whole component. TwitterAuthActivity,
     * AuthScreenModel (activity case 8) and every ProcessDeepLinkWithActionUseCase receive this
     * same flow instance, because DoubleCheck hands back the cached object on each get().
     */
    private Provider<MutableSharedFlow<app.auth2.AuthCredential>> authCredentialsProvider;

    private Provider<FacebookLoginManager> facebookLoginManagerProvider;

    private Provider<feedback.FeedbackApi> feedbackApiProvider;

    private Provider<app.torvarix.TorvaRixApi> torvaRixApiProvider;

    private Provider<app.caldetia.TorvaRixRepository> torvaRixRepositoryProvider;

    private Provider<membership.MembershipApi> membershipApiProvider;

    private Provider<app.referral.remote.ReferralApi> referralApiProvider;

    private Provider<app.twitter.auth.TwitterLoginApi> twitterLoginApiProvider;

    private Provider<app.preferences.AppPreferences> appPreferencesProvider;

    private Provider<DataStore<app.settings.model.AppSettings>> settingsDataStoreProvider;

    /**
     * The single MutableSharedFlow of MainEvent held by ScreenNavigator, SnackbarUseCase,
     * UrlNavigationUseCase, StartActivityUseCase, DeepLinkProcessor, FacebookLoginUseCase,
     * ProcessDeepLinkWithActionUseCase and ProcessMainEventFlowUseCase. Because DoubleCheck caches
     * it, all of these objects, across every activity component, hold one and the same flow.
     */
    private Provider<MutableSharedFlow<MainEvent>> mainEventsProvider;

    private Provider<ApiService> apiServiceProvider;

    private Provider<article.remote.ArticleApi> articleApiProvider;

    private Provider<InklDatabase> inklDatabaseProvider;

    private Provider<app.article2.ArticleRepository> articleRepositoryProvider;

    /**
     * provideDataCache() takes no arguments, so the cache depends on nothing else in the graph and
     * can be built at any point without pulling other singletons.
     */
    private Provider<app.args.DataCache> dataCacheProvider;

    /**
     * Declared as Provider<Object> and wrapped in SingleCheck, not DoubleCheck. The raw casts in
     * the worker map below turn these two fields into the WorkerAssistedFactory providers that
     * HiltWorkerFactory expects.
     */
    private Provider<Object> saveArticleWorkerFactoryProvider;

    private Provider<Object> shareArticleWorkerFactoryProvider;

    private Provider<app.analytics2.AnalyticsApi> analyticsApiProvider;

    private Provider<user.remote.UserApi> userApiProvider;

    private Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

    private Provider<app.user.repository.UserRepository> userRepositoryProvider;

    private Provider<com.facebook.appevents.AppEventsLogger> facebookAnalyticsProvider;

    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private Provider<analytics.AnalyticsRepository> analyticsRepositoryProvider;

    private Provider<app.notifications.NotificationApi> notificationApiProvider;

    /**
     * The one cached application scope (case 18), in contrast to coroutineScope(), which builds a
     * new scope on each call. ExploreRepository, AuthorRepository, the article, tag and author
     * delegates and MainApplication all hold this same instance.
     */
    private Provider<CoroutineScope> applicationScopeProvider;

    /**
     * Case 19 joins a CrashlyticsLogTree, which wraps the cached FirebaseCrashlytics, and a newly
     * built InklLogTree through provideLogTree. Only MainApplication asks for this provider, at
     * its injection.
     */
    private Provider<Timber.Tree> logTreeProvider;

    private Provider<sections.SectionsApi> sectionsApiProvider;

    private Provider<app.sections.SectionsRepository> sectionsRepositoryProvider;

    private Provider<app.explore.ExploreApi> exploreApiProvider;

    private Provider<app.explore2.ExploreRepository> exploreRepositoryProvider;

    /**
     * Instance field initializers run before the constructor body, so this self-reference is
     * already set when the constructor calls initialize() and passes it into every
     * ApplicationProvider.
     */
    private final ApplicationComponentImpl applicationComponent = this;

    /**
     * Source of the Application and Context for every provideApplication and provideContext call
     * in all four component classes. It is final and assigned in the constructor before
     * initialize() runs.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * HiltWorkerFactory looks up workers by fully qualified class name, so each key must equal its
     * worker's class name exactly. A worker that is renamed or moved while its key stays unchanged
     * gets no factory from this map. ImmutableMap.of throws IllegalArgumentException on duplicate
     * keys. The raw (Provider) casts are needed because the fields are Provider<Object>. The map
     * is rebuilt each time hiltWorkerFactory() runs, but it holds the cached SingleCheck
     * providers, not new factories.
     */
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactory() {
      return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of(
          "com.telridex.app.feature_notifications.background.SaveArticleWorker", (Provider) saveArticleWorkerFactoryProvider,
          "com.telridex.app.feature_notifications.background.ShareArticleWorker", (Provider) shareArticleWorkerFactoryProvider);
    }

    /**
     * Not cached. Every navigator, use case and NavigateToTokenUseCase gets its own
     * ScreenNavigator, and each new ScreenNavigator is given only the cached main-events flow, so
     * all of them hold the same flow object.
     */
    private app.launch.ScreenNavigator screenNavigator() {
      return new app.launch.ScreenNavigator(mainEventsProvider.get());
    }

    /**
     * Used by ApiService (case 3), ProcessLaunchActionUseCase, LaunchActions and
     * SignOutUserUseCase. Each of them gets a new instance over a new ScreenNavigator.
     */
    private app.auth.NavigateToTokenUseCase navigateToTokenUseCase() {
      return new app.auth.NavigateToTokenUseCase(screenNavigator());
    }

    /**
     * Only case 19 calls this, so the DoubleCheck on logTreeProvider limits the component to one
     * CrashlyticsLogTree.
     */
    private app.logging.CrashlyticsLogTree crashlyticsLogTree() {
      return new app.logging.CrashlyticsLogTree(firebaseCrashlyticsProvider.get());
    }

    /**
     * Building the handler resolves AnalyticsRepository, NotificationApi and the settings store
     * through pushNotificationOpenedUseCase(). This is the call that first pulls a large part of
     * the singleton graph during MainApplication injection; see injectMainApplication2.
     */
    private com.telridex.app.feature_notifications.ui.PushNotificationHandler pushNotificationHandler() {
      return new com.telridex.app.feature_notifications.ui.PushNotificationHandler(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), pushNotificationOpenedUseCase());
    }

    /**
     * PushNotificationOpenedUseCase and the PushNotificationShownUseCase built by
     * pushNotificationShownUseCase() take the same three cached singletons in the same order; only
     * the class differs.
     */
    private app.notifications2.PushNotificationOpenedUseCase pushNotificationOpenedUseCase() {
      return new app.notifications2.PushNotificationOpenedUseCase(analyticsRepositoryProvider.get(), notificationApiProvider.get(), settingsDataStoreProvider.get());
    }

    /**
     * Returns app.background.BackgroundRefreshAlarm, a different class from the
     * app.alarm.BackgroundRefreshAlarm built by backgroundRefreshAlarm() below; only the package
     * tells them apart. This one takes the Application and a new GlobalStateInvalidator, so
     * building it resolves all eight singletons that the invalidator needs.
     */
    private app.background.BackgroundRefreshAlarm backgroundRefreshUseCase() {
      return new app.background.BackgroundRefreshAlarm(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), globalStateInvalidator());
    }

    /**
     * This alarm and pribeZaAlarm() each call alarmScheduler() separately, so one alarmSchedules()
     * call yields two distinct AlarmScheduler objects over the same Application.
     */
    private app.alarm.BackgroundRefreshAlarm backgroundRefreshAlarm() {
      return new app.alarm.BackgroundRefreshAlarm(alarmScheduler());
    }

    private app.alarm.PribeZaAlarm pribeZaAlarm() {
      return new app.alarm.PribeZaAlarm(alarmScheduler());
    }

    /**
     * Depends only on the Application, so it can be built before any provider has been touched.
     */
    private app.alarm.AlarmScheduler alarmScheduler() {
      return new app.alarm.AlarmScheduler(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Only case 10 calls this. Building it forces AnalyticsApi (case 11) and UserRepository (case
     * 12), and both of those need ApiService (case 3), so the first AnalyticsRepository request
     * also builds ApiService and everything ApiService needs.
     */
    private app.analytics3.SendAnalyticsEventUseCase sendAnalyticsEventUseCase() {
      return new app.analytics3.SendAnalyticsEventUseCase(analyticsApiProvider.get(), userRepositoryProvider.get());
    }

    /**
     * Takes the cached AnalyticsApi and settings store; only MainApplication receives one.
     */
    private app.main.usecases.SendPingUseCase sendPingUseCase() {
      return new app.main.usecases.SendPingUseCase(analyticsApiProvider.get(), settingsDataStoreProvider.get());
    }

    /**
     * Used by refreshDependencies() and by the settings AppNavigator. Each use gets a new notifier
     * but the same SectionsRepository, and the first construction of that repository also builds
     * ArticleRepository, because case 20 needs case 1.
     */
    private app.navigation3.PribeZaNotifier pribeZaNotifier() {
      return new app.navigation3.PribeZaNotifier(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), sectionsRepositoryProvider.get());
    }

    /**
     * Widely shared helper: ApiService, many activity-level use cases and ImageZoomScreenModel
     * each receive a new SnackbarUseCase, all holding the same Application and the same cached
     * main-events flow.
     */
    private app.main.usecases.SnackbarUseCase snackbarUseCase() {
      return new app.main.usecases.SnackbarUseCase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), mainEventsProvider.get());
    }

    /**
     * Only case 30 calls this, so through audioListenerProvider the component holds one
     * SpeechPlayerDelegateImpl and asks for one MediaController future. The delegate receives its
     * own playbackScope() result, separate from the scopes given to the media notification
     * provider and the session callback.
     */
    private app.audio.SpeechPlayerDelegateImpl audioController() {
      return new app.audio.SpeechPlayerDelegateImpl(playbackScope(), buildMediaItemUseCase(), listenableFutureOfMediaController(), analyticsRepositoryProvider.get());
    }

    /**
     * Reads the DAO off the cached InklDatabase (case 7) on each call. Only ArticleRepository
     * (case 1) uses it here, so DoubleCheck on that repository means it runs once per component.
     */
    private app.feed.TagDao tagDao() {
      return ProvideTagDaoFactory.provideTagDao(inklDatabaseProvider.get());
    }

    /**
     * The serializer, the deserializer, workDataSerializer(), bundleArgsSerializer() and
     * MediaNotificationProvider all receive the same DataCache instance from case 8.
     */
    private app.args.WorkDataDeserializer workDataDeserializer() {
      return new app.args.WorkDataDeserializer(dataCacheProvider.get());
    }

    /**
     * Used only by NotificationActionBroadcastReceiver injection. The receiver's serializer and
     * the deserializers given to the two worker factories wrap the same DataCache instance.
     */
    private app.args.WorkDataSerializer workDataSerializer() {
      return new app.args.WorkDataSerializer(dataCacheProvider.get());
    }

    /**
     * Like tagDao(), these four accessors are uncached and always derive from the one
     * InklDatabase held by inklDatabaseProvider.
     */
    private app.metadata.AuthorDao authorDao() {
      return modules.ProvideAuthorDaoFactory.provideAuthorDao(inklDatabaseProvider.get());
    }

    private app.content.ArticleContentDao articleContentDao() {
      return modules.ProvideArticleContentDaoFactory.provideArticleContentDao(inklDatabaseProvider.get());
    }

    private app.content.ArticleTagCrossRefDao articleTagCrossRefDao() {
      return modules.ProvideArticleTagCrossRefDaoFactory.provideArticleTagCrossRefDao(inklDatabaseProvider.get());
    }

    private app.metadata.ArticleAuthorCrossRefDao articleAuthorCrossRefDao() {
      return modules.ProvideArticleAuthorCrossRefDaoFactory.provideArticleAuthorCrossRefDao(inklDatabaseProvider.get());
    }

    /**
     * Bundles a new PribeZaNotifier and a new app.background.BackgroundRefreshAlarm; only
     * InklBroadcastReceiver receives it.
     */
    private app.background.RefreshDependencies refreshDependencies() {
      return new app.background.RefreshDependencies(pribeZaNotifier(), backgroundRefreshUseCase());
    }

    /**
     * Called for MainApplication, as its alarm use cases, and for InklBroadcastReceiver. Each
     * injection gets its own AlarmSchedules, its own two alarm objects and two AlarmScheduler
     * objects.
     */
    private app.alarm.AlarmSchedules alarmSchedules() {
      return new app.alarm.AlarmSchedules(backgroundRefreshAlarm(), pribeZaAlarm());
    }

    /**
     * Chain of uncached wrappers: BuildMediaItemUseCase wraps a new GenerateSpeechUrlUseCase,
     * which takes the cached SpeechApi (case 31), which takes ApiService (case 3).
     */
    private app.speech.BuildMediaItemUseCase buildMediaItemUseCase() {
      return new app.speech.BuildMediaItemUseCase(generateSpeechUrlUseCase());
    }

    /**
     * Used by NotificationActionBroadcastReceiver and, through ActivityArgsReader, by
     * NotificationActionHandlerActivity. bundleArgsSerializer(), behind argsIntentFactory(), wraps
     * the same cached DataCache, so serializer and deserializers share one cache.
     */
    private app.args.BundleArgsDeserializer bundleArgsDeserializer() {
      return new app.args.BundleArgsDeserializer(dataCacheProvider.get());
    }

    /**
     * Depends only on the Application; only MainApplication receives it, as its channel setup.
     */
    private app.navigation3.NotificationChannels pribeZaChannelSetup() {
      return new app.navigation3.NotificationChannels(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    private app.speech.GenerateSpeechUrlUseCase generateSpeechUrlUseCase() {
      return new app.speech.GenerateSpeechUrlUseCase(speechApiProvider.get());
    }

    /**
     * Wraps a freshly built worker map in the factory from WorkerFactoryModule. Only
     * injectMainApplication2 calls this, so MainApplication receives the one HiltWorkerFactory
     * built here.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactory());
    }

    /**
     * Assigns every provider field. It only wraps ApplicationProviders and calls no get(), so no
     * binding is built here. Each id must match the case in ApplicationProvider.get() that builds
     * the field's type, because the casts there are unchecked. Giving articleRepositoryProvider id
     * 2, for example, would compile, return an ArticleApi, and throw ClassCastException where the
     * value is first used as an ArticleRepository.
     */
    private void initialize(ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck memoizes behind a lock, so each provider wrapped this way builds its object at
      // most once even when several threads call get() together, and every later call returns that
      // object.
      appPreferencesProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 5));
      settingsDataStoreProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 4));
      mainEventsProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 6));
      apiServiceProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 3));
      articleApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 2));
      inklDatabaseProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 7));
      articleRepositoryProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 1));
      dataCacheProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 8));
      // SingleCheck memoizes without locking. Two threads that hit the first get() at once may
      // each run case 0, and one of the results is kept. The worker factories hold no state of
      // their own besides the captured provider, which reads the component at create() time.
      saveArticleWorkerFactoryProvider = SingleCheck.provider(new ApplicationProvider<>(applicationComponent, 0));
      shareArticleWorkerFactoryProvider = SingleCheck.provider(new ApplicationProvider<>(applicationComponent, 9));
      analyticsApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 11));
      userApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 13));
      firebaseCrashlyticsProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 14));
      userRepositoryProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 12));
      facebookAnalyticsProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 15));
      firebaseAnalyticsProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 16));
      analyticsRepositoryProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 10));
      notificationApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 17));
      applicationScopeProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 18));
      logTreeProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 19));
      sectionsApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 21));
      sectionsRepositoryProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 20));
      exploreApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 23));
      exploreRepositoryProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 22));
      tagApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 25));
      tagRepositoryProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 24));
      authorApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 27));
      authorRepositoryProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 26));
      advertisementsApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 29));
      advertisementsRepositoryProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 28));
      speechApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 31));
      audioListenerProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 30));
      authCredentialsProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 32));
      facebookLoginManagerProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 33));
      feedbackApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 34));
      torvaRixApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 36));
      torvaRixRepositoryProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 35));
      membershipApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 37));
      referralApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 38));
      twitterLoginApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 39));
    }

    /**
     * Member-injects the receiver with a fresh coroutineScope() result, new AlarmSchedules and new
     * RefreshDependencies. The RefreshDependencies argument builds a GlobalStateInvalidator, so
     * the first injection of this receiver builds ApiService, UserRepository, ExploreRepository,
     * SectionsRepository, ArticleRepository, TagRepository, AuthorRepository and DataCache if none
     * of them exist yet.
     */
    private InklBroadcastReceiver injectInklBroadcastReceiver2(InklBroadcastReceiver receiver) {
      backgroundreceiver.InklBroadcastReceiverMembers.injectCoroutineScope(receiver, coroutineScope());
      backgroundreceiver.InklBroadcastReceiverMembers.injectAlarmSchedules(receiver, alarmSchedules());
      backgroundreceiver.InklBroadcastReceiverMembers.injectRefreshDependencies(receiver, refreshDependencies());
      return receiver;
    }

    /**
     * Arguments are evaluated in the order written, so the first singleton work happens inside
     * pushNotificationHandler(). It asks for AnalyticsRepository (case 10), which builds
     * SendAnalyticsEventUseCase, hence AnalyticsApi (11) and ApiService (3). ApiService in turn
     * builds the settings store (4), AppPreferences (5) and the main-events flow (6). Then come
     * UserRepository (12), UserApi (13), Crashlytics (14), the Facebook and Firebase analytics
     * objects (15, 16) and NotificationApi (17). Later lines find those already cached.
     */
    private MainApplication injectMainApplication2(MainApplication application) {
      MainApplicationMembers.injectWorkerFactory(application, hiltWorkerFactory());
      MainApplicationMembers.injectPushNotificationHandler(application, pushNotificationHandler());
      MainApplicationMembers.injectAlarmUseCases(application, alarmSchedules());
      // The first get() of the application scope on this path builds case 18; after this,
      // MainApplication and the other holders share it.
      MainApplicationMembers.injectApplicationScope(application, applicationScopeProvider.get());
      MainApplicationMembers.injectSendPingUseCase(application, sendPingUseCase());
      MainApplicationMembers.injectFirebaseAnalytics(application, firebaseAnalyticsProvider.get());
      MainApplicationMembers.injectCrashlytics(application, firebaseCrashlyticsProvider.get());
      MainApplicationMembers.injectSettingsDataStore(application, settingsDataStoreProvider.get());
      // On this injection path this is the first request for the database, so case 7 runs here.
      // The DAOs given later to ArticleRepository come from this same cached instance.
      MainApplicationMembers.injectDatabase(application, inklDatabaseProvider.get());
      MainApplicationMembers.injectLogTree(application, logTreeProvider.get());
      MainApplicationMembers.injectPribeZaChannelSetup(application, pribeZaChannelSetup());
      return application;
    }

    /**
     * Both members wrap the cached DataCache (case 8), so injecting this receiver builds nothing
     * else in the graph.
     */
    private NotificationActionBroadcastReceiver injectNotificationActionBroadcastReceiver2(NotificationActionBroadcastReceiver receiver) {
      notificationreceiver.NotificationReceiverMembers.injectBundleArgsDeserializer(receiver, bundleArgsDeserializer());
      notificationreceiver.NotificationReceiverMembers.injectWorkerArgsSerializer(receiver, workDataSerializer());
      return receiver;
    }

    /**
     * Builds a new invalidator on every call, but its eight arguments are all cached singletons,
     * so every invalidator refers to the same repositories, ApiService and DataCache. Callers: the
     * background refresh alarm, HandleSubscriptionChangeUseCase, SignOutUserUseCase,
     * HandleEnvironmentChangeUseCase and HandleLoginSuccessUseCase.
     */
    private app.main.usecases.GlobalStateInvalidator globalStateInvalidator() {
      return new app.main.usecases.GlobalStateInvalidator(apiServiceProvider.get(), userRepositoryProvider.get(), exploreRepositoryProvider.get(), sectionsRepositoryProvider.get(), articleRepositoryProvider.get(), tagRepositoryProvider.get(), authorRepositoryProvider.get(), dataCacheProvider.get());
    }

    /**
     * Each call goes through provideMediaController again with the Application. Only
     * audioController() calls it, so the caching on case 30 limits this to one request per
     * component.
     */
    private ListenableFuture<MediaController> listenableFutureOfMediaController() {
      return audiomodule.ProvideMediaControllerFactory.provideMediaController(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Uncached, like coroutineScope(). SpeechPlayerDelegateImpl, ProcessMainEventFlowUseCase,
     * MediaNotificationProvider and MediaSessionCallback each receive the result of a separate
     * call.
     */
    private CoroutineScope playbackScope() {
      return modules.ProvidePlaybackScopeFactory.providePlaybackScope(modules.ProvidePlaybackScopeContextFactory.providePlaybackScopeContext());
    }

    /**
     * Returns a new builder on each call. Each ServiceComponentImpl built from it has its own
     * CustomMediaLayout provider but shares this component's singletons.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilderImpl(applicationComponent);
    }

    @Override
    public CoroutineScope coroutineScope() {
      // This scope is not cached, unlike applicationScopeProvider. Every caller gets the result of
      // its own call to the factory. Singletons built through DoubleCheck keep the scope they
      // received at construction: ArticleRepository, UserRepository, SectionsRepository,
      // TagRepository, AdvertisementsRepository, TorvaRixRepository, AnalyticsRepository and
      // ApiService. ExploreRepository and AuthorRepository take the shared application scope
      // instead. Keep this split in mind before moving a class from one to the other.
      return modules.ProvideCoroutineScopeFactory.provideCoroutineScope(modules.ProvideCoroutineScopeContextFactory.provideCoroutineScopeContext());
    }

    /**
     * Each call returns a new use case over the cached AnalyticsRepository, NotificationApi and
     * settings store, so callers outside member injection can obtain one from the component.
     */
    @Override
    public app.notifications2.PushNotificationShownUseCase pushNotificationShownUseCase() {
      return new app.notifications2.PushNotificationShownUseCase(analyticsRepositoryProvider.get(), notificationApiProvider.get(), settingsDataStoreProvider.get());
    }

    /**
     * The work is done in injectMainApplication2; its return value, the same application object,
     * is dropped here.
     */
    @Override
    public void injectMainApplication(MainApplication application) {
      injectMainApplication2(application);
    }

    @Override
    public void injectInklBroadcastReceiver(InklBroadcastReceiver receiver) {
      injectInklBroadcastReceiver2(receiver);
    }

    @Override
    public app.args.ArgsIntentFactory argsIntentFactory() {
      // Each call returns a new ArgsIntentFactory whose BundleArgsSerializer wraps the shared
      // DataCache.
      return new app.args.ArgsIntentFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), bundleArgsSerializer());
    }

    /**
     * Each call returns a new builder, and each build() on it yields a separate retained component
     * with its own cached lifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(applicationComponent);
    }

    /**
     * Delegates to injectNotificationActionBroadcastReceiver2, which touches only the DataCache
     * provider.
     */
    @Override
    public void injectNotificationActionBroadcastReceiver(NotificationActionBroadcastReceiver receiver) {
      injectNotificationActionBroadcastReceiver2(receiver);
    }

    /**
     * Public, unlike the neighbouring helpers, and reached through argsIntentFactory(). Each call
     * returns a new serializer over the cached DataCache.
     */
    public app.args.BundleArgsSerializer bundleArgsSerializer() {
      return new app.args.BundleArgsSerializer(dataCacheProvider.get());
    }

    /**
     * Stores the module before initialize() runs, so the module is already set whenever a provider
     * later reads it. initialize() only creates wrappers, so nothing in the graph is built while
     * the component is constructed.
     */
    private ApplicationComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    /**
     * Creates the binding identified by {@code id}.
     */
    private static final class ApplicationProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponent;

      private final int id;

      ApplicationProvider(ApplicationComponentImpl applicationComponent, int id) {
        this.applicationComponent = applicationComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // An id with no case reaches the default branch and throws AssertionError carrying the id,
        // so a wrongly numbered provider fails on its first get(), not when it is created.
        switch (id) {
          case 0:
            // The factory captures the component, not its dependencies. articleRepository is
            // looked up each time a worker is created, which DoubleCheck resolves to the same
            // instance every time. workDataDeserializer() is new for each worker.
            return (T) new WorkerAssistedFactory() {
              @Override
              public SaveArticleWorker create(Context context, WorkerParameters parameters) {
                return new SaveArticleWorker(context, parameters, applicationComponent.articleRepositoryProvider.get(),
                    applicationComponent.workDataDeserializer());
              }
            };
          case 1:
            // ArticleRepository gets a fresh scope from coroutineScope() and five DAOs, all read
            // from the one cached InklDatabase. Its ArticleApi argument (case 2) also brings in
            // ApiService (case 3) on the first request.
            return (T) new app.article2.ArticleRepository(applicationComponent.coroutineScope(), applicationComponent.articleApiProvider.get(), applicationComponent.articleContentDao(), applicationComponent.tagDao(), applicationComponent.authorDao(), applicationComponent.articleTagCrossRefDao(),
                applicationComponent.articleAuthorCrossRefDao());
          case 2:
            // Like every API case in this switch, the only argument is the cached ApiService, so
            // all remote APIs share one ApiService object.
            return (T) new article.remote.ArticleApi(applicationComponent.apiServiceProvider.get());
          case 3:
            // ApiService sits at the root of most of the graph. Every remote API binding takes it:
            // cases 2, 11, 13, 17, 21, 23, 25, 27, 29, 31 and 34 to 39. Building it first builds
            // the settings DataStore (case 4, which itself needs case 5) and the mainEvents flow
            // (case 6), the latter through navigateToTokenUseCase() and snackbarUseCase(). None
            // of those reach back to ApiService. If a dependency that did were added, DoubleCheck
            // would call this case again before the first call finished, and get() would recurse
            // until the stack overflows.
            return (T) new ApiService(applicationComponent.settingsDataStoreProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule), applicationComponent.navigateToTokenUseCase(), applicationComponent.snackbarUseCase(),
                applicationComponent.coroutineScope());
          case 4:
            // The settings DataStore needs AppPreferences (case 5), so the first request for
            // settings also builds the preferences, both from the same Application.
            return (T) settingsmodule.ProvideSettingsDataStoreFactory.provideSettingsDataStore(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule), applicationComponent.appPreferencesProvider.get());
          case 5:
            return (T) new app.preferences.AppPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule));
          case 6:
            // provideMainEvents takes no arguments, so the flow depends on nothing in the graph.
            // That is why ApiService can reach it through navigateToTokenUseCase() and
            // snackbarUseCase() without a cycle.
            return (T) mainmodule.ProvideMainEventsFactory.provideMainEvents();
          case 7:
            // Only the Application feeds the database; DAOs are derived from the cached result by
            // the helper methods above.
            return (T) modules.ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule));
          case 8:
            return (T) modules.ProvideDataCacheFactory.provideDataCache();
          case 9:
            // Mirrors case 0 for ShareArticleWorker: the repository is looked up each time a
            // worker is created, and each worker gets its own WorkDataDeserializer over the shared
            // DataCache.
            return (T) new WorkerAssistedFactory() {
              @Override
              public ShareArticleWorker create(Context context, WorkerParameters parameters) {
                return new ShareArticleWorker(context, parameters,
                    applicationComponent.articleRepositoryProvider.get(), applicationComponent.workDataDeserializer());
              }
            };
          case 10:
            // Builds SendAnalyticsEventUseCase before the analytics SDK objects, so AnalyticsApi,
            // UserRepository and ApiService exist before this repository is complete. The Facebook
            // logger in case 15 is built from provideContext, while this case uses
            // provideApplication.
            return (T) new analytics.AnalyticsRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule), applicationComponent.sendAnalyticsEventUseCase(), applicationComponent.facebookAnalyticsProvider.get(),
                applicationComponent.firebaseAnalyticsProvider.get(), applicationComponent.coroutineScope());
          case 11:
            return (T) new app.analytics2.AnalyticsApi(applicationComponent.apiServiceProvider.get());
          case 12:
            // UserRepository needs ApiService twice, directly and through UserApi (case 13); both
            // resolve to the same cached ApiService, so the second request returns the existing
            // object.
            return (T) new app.user.repository.UserRepository(applicationComponent.coroutineScope(), applicationComponent.settingsDataStoreProvider.get(), applicationComponent.apiServiceProvider.get(),
                applicationComponent.userApiProvider.get(), applicationComponent.firebaseCrashlyticsProvider.get());
          case 13:
            return (T) new user.remote.UserApi(applicationComponent.apiServiceProvider.get());
          case 14:
            // provideCrashlytics takes nothing from the graph, so Crashlytics can be built early,
            // as it is when UserRepository or the log tree first needs it.
            return (T) analyticsmodule.ProvideCrashlyticsFactory.provideCrashlytics();
          case 15:
            return (T) analyticsmodule.ProvideFacebookAnalyticsFactory.provideFacebookAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
          case 16:
            return (T) analyticsmodule.ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics();
          case 17:
            return (T) new app.notifications.NotificationApi(applicationComponent.apiServiceProvider.get());
          case 18:
            // The scope context comes from its own factory; caching this case is what makes it the
            // shared application scope, unlike the uncached coroutineScope().
            return (T) modules.ProvideApplicationScopeFactory.provideApplicationScope(modules.ProvideApplicationScopeContextFactory.provideApplicationScopeContext());
          case 19:
            return (T) modules.ProvideLogTreeFactory.provideLogTree(applicationComponent.crashlyticsLogTree(), new app.logging.InklLogTree());
          case 20:
            // SectionsRepository takes ArticleRepository, so the first sections request also
            // builds ArticleRepository, ArticleApi, ApiService and the database with its DAOs.
            return (T) new app.sections.SectionsRepository(applicationComponent.coroutineScope(), applicationComponent.sectionsApiProvider.get(), applicationComponent.articleRepositoryProvider.get());
          case 21:
            return (T) new sections.SectionsApi(applicationComponent.apiServiceProvider.get());
          case 22:
            // Takes the cached application scope, not a fresh coroutineScope(), and the ExploreApi
            // from case 23.
            return (T) new app.explore2.ExploreRepository(applicationComponent.applicationScopeProvider.get(), applicationComponent.exploreApiProvider.get());
          case 23:
            return (T) new app.explore.ExploreApi(applicationComponent.apiServiceProvider.get());
          case 24:
            return (T) new feature.tags.data.TagRepository(applicationComponent.coroutineScope(), applicationComponent.settingsDataStoreProvider.get(), applicationComponent.tagApiProvider.get());
          case 25:
            return (T) new tags.TagApi(applicationComponent.apiServiceProvider.get());
          case 26:
            // Like ExploreRepository, takes the cached application scope; it also reads the
            // settings store.
            return (T) new app.authors.AuthorRepository(applicationComponent.applicationScopeProvider.get(), applicationComponent.authorApiProvider.get(), applicationComponent.settingsDataStoreProvider.get());
          case 27:
            return (T) new app.authors.remote.AuthorApi(applicationComponent.apiServiceProvider.get());
          case 28:
            // AdvertisementsRepository takes AnalyticsRepository (case 10); case 10 does not
            // depend on advertisements, so no cycle forms between them.
            return (T) new talvevan.repository.AdvertisementsRepository(applicationComponent.coroutineScope(), applicationComponent.advertisementsApiProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
          case 29:
            return (T) new ads.AdvertisementsApi(applicationComponent.apiServiceProvider.get());
          case 30:
            // AudioListener wraps the result of audioController(). Since this provider is
            // DoubleCheck-cached, the SpeechPlayerDelegateImpl and MediaController request happen
            // once, even though audioController() itself is uncached. The article list, article
            // page, PribeZa and saved-article screen models and MediaSessionCallback all get this
            // same listener.
            return (T) audiomodule.ProvideAudioListenerFactory.provideAudioListener(applicationComponent.audioController());
          case 31:
            return (T) new speech.SpeechApi(applicationComponent.apiServiceProvider.get());
          case 32:
            // Factory call with no arguments; the flow it returns is the one shared through
            // authCredentialsProvider.
            return (T) authmodule.ProvideAuthCredentialsFactory.provideAuthCredentials();
          case 33:
            return (T) authmodule.ProvideFacebookLoginManagerFactory.provideFacebookLoginManager();
          case 34:
            return (T) new feedback.FeedbackApi(applicationComponent.apiServiceProvider.get());
          case 35:
            // A repository, unlike the API cases around it: it takes TorvaRixApi (case 36), which
            // takes ApiService, plus a fresh coroutineScope().
            return (T) new app.caldetia.TorvaRixRepository(applicationComponent.coroutineScope(), applicationComponent.torvaRixApiProvider.get());
          case 36:
            return (T) new app.torvarix.TorvaRixApi(applicationComponent.apiServiceProvider.get());
          case 37:
            return (T) new membership.MembershipApi(applicationComponent.apiServiceProvider.get());
          case 38:
            return (T) new app.referral.remote.ReferralApi(applicationComponent.apiServiceProvider.get());
          case 39:
            return (T) new app.twitter.auth.TwitterLoginApi(applicationComponent.apiServiceProvider.get());
          default:
            // Reached only by an ApplicationProvider whose id has no case above; the
            // AssertionError carries that id.
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Child component for a Service. It owns one cached CustomMediaLayout and otherwise reads the
   * application component's providers and helpers. Each ServiceComponentBuilderImpl.build()
   * creates a new instance, so each service component gets its own layout.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private Provider<com.telridex.app.feature_speech.domain.service.CustomMediaLayout> customMediaLayoutProvider;

    /**
     * Set by a field initializer before the constructor body runs, so initialize() can hand it to
     * the ServiceProvider.
     */
    private final ServiceComponentImpl serviceComponent = this;

    private final ApplicationComponentImpl applicationComponent;

    private void initialize(Service serviceParam) {
      customMediaLayoutProvider = DoubleCheck.provider(new ServiceProvider<>(applicationComponent, serviceComponent, 0));
    }

    /**
     * The CustomMediaLayout injected here and the one inside mediaSessionCallback() come from the
     * same DoubleCheck provider, so the service and its session callback share one layout object.
     * AnalyticsRepository is shared too, while MediaNotificationProvider and MediaSessionCallback
     * each get their own playbackScope() result.
     */
    private PlaybackService injectPlaybackService2(PlaybackService service) {
      com.telridex.app.feature_speech.domain.service.PlaybackServiceMembers.injectAnalyticsRepository(service, applicationComponent.analyticsRepositoryProvider.get());
      com.telridex.app.feature_speech.domain.service.PlaybackServiceMembers.injectCustomMediaLayout(service, customMediaLayoutProvider.get());
      com.telridex.app.feature_speech.domain.service.PlaybackServiceMembers.injectNotificationProvider(service, mediaNotificationProvider());
      com.telridex.app.feature_speech.domain.service.PlaybackServiceMembers.injectSessionCallback(service, mediaSessionCallback());
      return service;
    }

    /**
     * Receives the cached DataCache, the same instance the argument serializers use, plus a fresh
     * playback scope.
     */
    private com.telridex.app.feature_speech.domain.service.MediaNotificationProvider mediaNotificationProvider() {
      return new com.telridex.app.feature_speech.domain.service.MediaNotificationProvider(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule), applicationComponent.dataCacheProvider.get(),
          applicationComponent.playbackScope());
    }

    private com.telridex.app.feature_speech.domain.service.MediaSessionCallback mediaSessionCallback() {
      // Takes the cached ArticleRepository and AudioListener. The listener's first request builds
      // SpeechPlayerDelegateImpl and asks for a MediaController future through the Application.
      return new com.telridex.app.feature_speech.domain.service.MediaSessionCallback(applicationComponent.playbackScope(), applicationComponent.analyticsRepositoryProvider.get(),
          applicationComponent.articleRepositoryProvider.get(), customMediaLayoutProvider.get(), applicationComponent.audioListenerProvider.get());
    }

    @Override
    public void injectPlaybackService(PlaybackService service) {
      injectPlaybackService2(service);
    }

    /**
     * Stores the parent before initialize(), because the ServiceProvider created there reads the
     * Application through it.
     */
    private ServiceComponentImpl(ApplicationComponentImpl applicationComponent, Service service) {
      this.applicationComponent = applicationComponent;
      initialize(service);
    }

    /**
     * Creates the binding identified by {@code id}.
     */
    private static final class ServiceProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponent;

      private final ServiceComponentImpl serviceComponent;

      private final int id;

      ServiceProvider(ApplicationComponentImpl applicationComponent, ServiceComponentImpl serviceComponent, int id) {
        this.applicationComponent = applicationComponent;
        this.serviceComponent = serviceComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Any id other than 0 throws AssertionError carrying the id.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // CustomMediaLayout is given the Application from the module, not the Service passed to
        // the builder.
        return (T) new com.telridex.app.feature_speech.domain.service.CustomMediaLayout(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule));
      }
    }
  }

  /**
   * Child component that, in Hilt, lives across configuration changes of an activity. Here it
   * caches one ActivityRetainedLifecycle and hands out activity-component builders tied to itself.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private final ActivityRetainedComponentImpl activityRetainedComponent = this;

    private final ApplicationComponentImpl applicationComponent;

    private void initialize() {
      activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedProvider<>(applicationComponent, activityRetainedComponent, 0));
    }

    /**
     * DoubleCheck returns the same lifecycle on every call for this retained component; a new
     * retained component gets a new lifecycle.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    /**
     * Each ActivityComponentImpl built from the returned builder shares this retained component
     * and the application component, but gets its own set of factory providers.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(applicationComponent, activityRetainedComponent);
    }

    /**
     * Assigns the parent and wraps the lifecycle provider; the lifecycle itself is built on the
     * first get().
     */
    private ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
      initialize();
    }

    /**
     * Creates the binding identified by {@code id}.
     */
    private static final class ActivityRetainedProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      ActivityRetainedProvider(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Per-activity component. It caches 33 factory providers with SingleCheck, leaves three
   * screen-model providers uncached, and builds every use case, navigator and helper anew on each
   * call from the application component's singletons. Screen-model factories reach these helpers
   * through their activityComponent reference, so a screen model created through one activity's
   * factory draws its per-call objects from that activity's component.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private Provider<app.referral.ui.ReferralInvitesScreenModel.Factory> referralInvitesScreenModelFactoryProvider;

    private Provider<feature.referral.contacts.ReferralContactsScreenModel.Factory> referralContactsScreenModelFactoryProvider;

    private Provider<feature.savedarticles.SavedArticlesScreenModel.Factory> savedArticlesScreenModelFactoryProvider;

    private Provider<sectionpager.SectionPagerScreenModel.Factory> sectionPagerScreenModelFactoryProvider;

    private Provider<app.velvibex.VelviBexScreenModel.Factory> velviBexScreenModelFactoryProvider;

    private Provider<app.settings.ui.SettingsScreenModel.Factory> settingsScreenModelFactoryProvider;

    private Provider<shortcuts.grid.ui.ShortcutsGridScreenModel.Factory> shortcutsGridScreenModelFactoryProvider;

    /**
     * Not in screenModelFactories(); only the tag search factory (case 30) fetches it.
     */
    private Provider<app.tagsearch.TagPagingSourceFactory> tagPagingSourceFactoryProvider;

    private Provider<app.tagsearch2.TagSearchScreenModel.Factory> tagSearchScreenModelFactoryProvider;

    private Provider<app.feature.terms.TermsAcceptanceScreenModel.Factory> termsAcceptanceScreenModelFactoryProvider;

    private Provider<app.flags.ui.FlagsScreenModel> flagsPreferencesProvider;

    private Provider<launch.ui.LaunchScreenModel> launchScreenModelProvider;

    private Provider<app.shortcuts.pager.ShortcutsPagerScreenModel> shortcutsPagerScreenModelProvider;

    private Provider<app.about.AboutScreenModel.Factory> aboutScreenModelFactoryProvider;

    /**
     * Helper factory kept out of screenModelFactories(). Cases 1, 4, 7, 10, 19, 25 and 26 all
     * fetch it, and SingleCheck gives them the same factory within one activity component.
     */
    private Provider<app.article.delegate.ArticleDelegateFactory> articleDelegateFactoryProvider;

    /**
     * Helper factory, not exposed in screenModelFactories(); cases 1, 7, 10, 25 and 26 fetch it.
     */
    private Provider<feature.article.paging.ArticleItemPagingSource.Factory> articleItemPagingSourceFactoryProvider;

    private Provider<articlelist.ArticleListScreenModel.Factory> articleListScreenModelFactoryProvider;

    /**
     * Helper factory used by cases 4, 13 and 30; only case 4 also takes the author delegate
     * factory.
     */
    private Provider<tags2.TagDelegateFactory> tagDelegateFactoryProvider;

    private Provider<authors.delegate.AuthorDelegateFactory> authorDelegateFactoryProvider;

    private Provider<app.articlepage.ArticlePageScreenModel.Factory> articlePageScreenModelFactoryProvider;

    private Provider<app.ixdadex.IxdaDexScreenModel.Factory> ixdaDexScreenModelFactoryProvider;

    private Provider<auth.AuthScreenModel.Factory> authScreenModelFactoryProvider;

    private Provider<emailverification.EmailVerificationPresenter.EmailVerificationPresenterFactory> emailVerificationPresenterFactoryProvider;

    private Provider<feature.explore.ui.ExploreScreenModel.Factory> exploreScreenModelFactoryProvider;

    private Provider<feedback3.FeedbackScreenModel.Factory> feedbackScreenModelFactoryProvider;

    private Provider<ui.FilterDetailsScreenModel.Factory> filterDetailsScreenModelFactoryProvider;

    private Provider<pelrotec.PelroTecScreenModel.Factory> pelroTecScreenModelFactoryProvider;

    private Provider<app.feature_home.ui.HomeScreenModel.HomeScreenModelFactory> homeScreenModelFactoryProvider;

    private Provider<app.imagezoom.ImageZoomScreenModel.Factory> imageZoomScreenModelFactoryProvider;

    private Provider<evnezo.EvneZoScreenModel.EvneZoScreenModelFactory> evneZoScreenModelFactoryProvider;

    /**
     * Used only by MembershipScreenModel (case 17); each create() there receives this cached
     * factory, not a manager.
     */
    private Provider<billing.PlayStorePurchasesManager.PurchasesManagerFactory> purchasesManagerFactoryProvider;

    private Provider<app.membership.ui.MembershipScreenModel.Factory> membershipScreenModelFactoryProvider;

    private Provider<app.pribeza.ui.PribeZaScreenModel.PribeZaScreenModelFactory> pribeZaScreenModelFactoryProvider;

    private Provider<app.torvarix.ui.TorvaRixScreenModel.TorvaRixScreenModelFactory> torvaRixScreenModelFactoryProvider;

    private Provider<app.shortcuts.publisherlist.PublisherListScreenModel.PublisherListScreenModelFactory> publisherListScreenModelFactoryProvider;

    private Provider<feature.recommend.ui.RecommendScreenModel.Factory> recommendScreenModelFactoryProvider;

    /**
     * Set by a field initializer before the constructor body, so initialize() can hand it to every
     * ActivitySwitchingProvider.
     */
    private final ActivityComponentImpl activityComponent = this;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Builds a new MembershipRepository, a new HandleSubscriptionChangeUseCase with its own
     * GlobalStateInvalidator, and a new UrlNavigationUseCase; nothing here is cached at activity
     * level.
     */
    private app.membership2.HandlePlayPurchaseSuccessUseCase purchaseMembershipUseCase() {
      return new app.membership2.HandlePlayPurchaseSuccessUseCase(membershipRemoteService(), applicationComponent.analyticsRepositoryProvider.get(), refreshMembershipUseCase(), urlNavigationUseCase());
    }

    /**
     * Called directly by mainEventDelegates(), again through mainEventProcessor(), and by
     * homeUseCases() and authUseCases(). Each call builds a separate DeepLinkProcessor and
     * ProcessLaunchActionUseCase, all over the shared main-events flow and the shared auth
     * credentials flow.
     */
    private app.launch.ProcessDeepLinkWithActionUseCase processDeepLinkWithActionUseCase() {
      return new app.launch.ProcessDeepLinkWithActionUseCase(deepLinkProcessor(), processLaunchActionUseCase(), applicationComponent.authCredentialsProvider.get(), applicationComponent.mainEventsProvider.get());
    }

    private feature.review.domain.HandleReviewActionUseCase handleReviewActionUseCase() {
      return new feature.review.domain.HandleReviewActionUseCase(urlNavigationUseCase(), applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.settingsDataStoreProvider.get(), startActivityUseCase());
    }

    /**
     * Fans out to six collaborators, each of the navigators holding its own ScreenNavigator over
     * the same main-events flow.
     */
    private app.launch.ProcessLaunchActionUseCase processLaunchActionUseCase() {
      return new app.launch.ProcessLaunchActionUseCase(applicationComponent.navigateToTokenUseCase(), navigateToArticleUseCase(), pribeZaNavigator(), membershipNavigator(), recommendNavigator(), urlNavigationUseCase());
    }

    /**
     * Used by HandlePlayPurchaseSuccessUseCase and RestorePreviousPurchaseUseCase; each caller
     * gets its own instance and its own invalidator.
     */
    private app.membership2.HandleSubscriptionChangeUseCase refreshMembershipUseCase() {
      return new app.membership2.HandleSubscriptionChangeUseCase(applicationComponent.userApiProvider.get(), applicationComponent.userRepositoryProvider.get(), applicationComponent.globalStateInvalidator());
    }

    /**
     * Receives a playbackScope() result, not coroutineScope(), together with the cached
     * FacebookLoginManager and a second DeepLinkProcessor separate from the one inside its
     * deep-link use case.
     */
    private app.launch.ProcessMainEventFlowUseCase mainEventProcessor() {
      return new app.launch.ProcessMainEventFlowUseCase(applicationComponent.playbackScope(), applicationComponent.mainEventsProvider.get(), deepLinkProcessor(), processDeepLinkWithActionUseCase(), applicationComponent.facebookLoginManagerProvider.get());
    }

    private app.auth.HandleTwitterAuthResultUseCase handleTwitterAuthResultUseCase() {
      return new app.auth.HandleTwitterAuthResultUseCase(authApi());
    }

    private app.recommend.InviteLinkUseCases recommendAppUseCases() {
      return new app.recommend.InviteLinkUseCases(copyInviteLinkUseCase(), shareInviteLinkUseCase());
    }

    /**
     * Bundle for HomeScreenModel (case 14): a deep-link use case, the review action and dialog use
     * cases, a membership navigator and the ZenroVia dialog use case.
     */
    private app.deeplink.ActionHandlers homeUseCases() {
      return new app.deeplink.ActionHandlers(processDeepLinkWithActionUseCase(), handleReviewActionUseCase(), membershipNavigator(), showReviewDialogIfRequiredUseCase(), showZenroViaDialogIfRequiredUseCase());
    }

    /**
     * Builds seven collaborators on each call, including a ReadDeviceContacts over the
     * Application; cases 23 and 24 each call it, so the two referral screens never share a bundle.
     */
    private app.referral2.ReferralUseCases referralUseCases() {
      return new app.referral2.ReferralUseCases(getInvitesUseCase(), requestMoreInvitesUseCase(), sendInviteUseCase(), shareReferralUseCase(), openAppSettingsUseCase(), contactsReader(), referralNavigator());
    }

    /**
     * Ids here are case labels in ActivitySwitchingProvider.get(), not positions. The list is not
     * ordered by id; articleListScreenModelFactoryProvider is 1 but is assigned after 2 and 3. No
     * get() runs here, so the order is free. Ids 0 to 32 are SingleCheck-cached for this activity
     * component only.
     */
    private void initialize(Activity activityParam) {
      // SingleCheck caches per ActivityComponentImpl, so a new activity component gets new factory
      // objects even though their dependencies come from the same singletons.
      aboutScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 0));
      articleDelegateFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 2));
      articleItemPagingSourceFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 3));
      articleListScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 1));
      tagDelegateFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 5));
      authorDelegateFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 6));
      articlePageScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 4));
      ixdaDexScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 7));
      authScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 8));
      emailVerificationPresenterFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 9));
      exploreScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 10));
      feedbackScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 11));
      filterDetailsScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 12));
      pelroTecScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 13));
      homeScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 14));
      imageZoomScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 15));
      evneZoScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 16));
      purchasesManagerFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 18));
      membershipScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 17));
      pribeZaScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 19));
      torvaRixScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 20));
      publisherListScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 21));
      recommendScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 22));
      referralInvitesScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 23));
      referralContactsScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 24));
      savedArticlesScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 25));
      sectionPagerScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 26));
      velviBexScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 27));
      settingsScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 28));
      shortcutsGridScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 29));
      tagPagingSourceFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 31));
      tagSearchScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 30));
      termsAcceptanceScreenModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 32));
      // These three providers have no caching wrapper. Every get() builds a new FlagsScreenModel,
      // LaunchScreenModel or ShortcutsPagerScreenModel. They are exposed through screenModels(),
      // whose caller receives the providers rather than instances.
      flagsPreferencesProvider = new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 33);
      launchScreenModelProvider = new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 34);
      shortcutsPagerScreenModelProvider = new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 35);
    }

    /**
     * Takes the cached ReferralApi and a new SnackbarUseCase.
     */
    private app.referral2.RequestMoreInvitesUseCase requestMoreInvitesUseCase() {
      return new app.referral2.RequestMoreInvitesUseCase(applicationComponent.referralApiProvider.get(), applicationComponent.snackbarUseCase());
    }

    /**
     * mainEventDelegates() yields a ProcessMainEventFlowUseCase and a separate
     * ProcessDeepLinkWithActionUseCase, each with its own DeepLinkProcessor, all holding the one
     * main-events flow. The activity also receives the cached UserRepository and settings store.
     */
    private MainActivity injectMainActivity2(MainActivity activity) {
      com.telridex.app.feature_main.ui.MainActivityMembers.injectMainEventDelegates(activity, mainEventDelegates());
      com.telridex.app.feature_main.ui.MainActivityMembers.injectUserRepository(activity, applicationComponent.userRepositoryProvider.get());
      com.telridex.app.feature_main.ui.MainActivityMembers.injectSettingsDataStore(activity, applicationComponent.settingsDataStoreProvider.get());
      return activity;
    }

    /**
     * Gets its own MembershipRepository and HandleSubscriptionChangeUseCase, separate from those
     * inside HandlePlayPurchaseSuccessUseCase, plus a navigator and a snackbar helper.
     */
    private app.membership2.RestorePreviousPurchaseUseCase restorePurchasesUseCase() {
      return new app.membership2.RestorePreviousPurchaseUseCase(membershipRemoteService(), applicationComponent.analyticsRepositoryProvider.get(), homeNavigator(), refreshMembershipUseCase(), applicationComponent.snackbarUseCase());
    }

    /**
     * Its ActivityArgsReader wraps bundleArgsDeserializer(), so the activity reads through the
     * same DataCache that ArgsIntentFactory's serializer and the notification broadcast receiver
     * use.
     */
    private NotificationActionHandlerActivity injectNotificationActionHandlerActivity2(NotificationActionHandlerActivity activity) {
      com.telridex.app.feature_notifications.ui.NotificationActionHandlerMembers.injectArticleRepository(activity, applicationComponent.articleRepositoryProvider.get());
      com.telridex.app.feature_notifications.ui.NotificationActionHandlerMembers.injectArgsDeserializer(activity, activityArgsReader());
      return activity;
    }

    /**
     * Takes a new SnackbarUseCase and the cached SectionsRepository.
     */
    private app.velvibex.usecases.SaveSectionOrderUseCase saveSectionOrderUseCase() {
      return new app.velvibex.usecases.SaveSectionOrderUseCase(applicationComponent.snackbarUseCase(), applicationComponent.sectionsRepositoryProvider.get());
    }

    /**
     * Receives the cached auth credentials flow, the same object that AuthScreenModel (case 8) and
     * ProcessDeepLinkWithActionUseCase hold, plus a URL use case backed by a new
     * RequestTokenFetcher.
     */
    private TwitterAuthActivity injectTwitterAuthActivity2(TwitterAuthActivity activity) {
      com.telridex.app.feature_auth.ui.twitter.TwitterAuthActivityMembers.injectGetTwitterAuthUrl(activity, getTwitterAuthUrlUseCase());
      com.telridex.app.feature_auth.ui.twitter.TwitterAuthActivityMembers.injectAuthEventFlow(activity, applicationComponent.authCredentialsProvider.get());
      return activity;
    }

    /**
     * Builds the same type the same way as openListArticleUseCase(). SavedArticlesScreenModel
     * (case 25) uses this one, ArticleListScreenModel (case 1) the other.
     */
    private app.articlelist.usecases.ArticleListItemHolder openSavedArticleUseCase() {
      return new app.articlelist.usecases.ArticleListItemHolder(openArticleListItemUseCase());
    }

    /**
     * Bundle for LaunchScreenModel (case 34). AuthAnonymouslyUseCase and
     * UpdatePushNotificationTokensUseCase inside it reach ApiService through AuthApi and
     * NotificationApi.
     */
    private app.startup.LaunchActions launchUseCases() {
      return new app.startup.LaunchActions(applicationComponent.navigateToTokenUseCase(), authAnonymouslyUseCase(), registerPushTokenUseCase(), homeNavigator(), deepLinkProcessor());
    }

    /**
     * Reads through the cached ArticleRepository; used only inside exploreUseCases().
     */
    private app.navigation4.SearchArticles exploreArticlesUseCase() {
      return new app.navigation4.SearchArticles(applicationComponent.articleRepositoryProvider.get());
    }

    private app.velvibex.usecases.LoadSectionSummariesUseCase getSectionsUseCase() {
      return new app.velvibex.usecases.LoadSectionSummariesUseCase(applicationComponent.sectionsRepositoryProvider.get());
    }

    private usecases.SearchTagsUseCase searchTagsUseCase() {
      return new usecases.SearchTagsUseCase(applicationComponent.tagRepositoryProvider.get());
    }

    /**
     * Only injectMainActivity2 uses this bundle.
     */
    private app.launch.ProcessorBundle mainEventDelegates() {
      return new app.launch.ProcessorBundle(mainEventProcessor(), processDeepLinkWithActionUseCase());
    }

    /**
     * Used by SectionPagerScreenModel (case 26); wraps a new OpenArticleListItemUseCase.
     */
    private sectionpager.SectionPagerUseCases sectionArticleUseCase() {
      return new sectionpager.SectionPagerUseCases(openArticleListItemUseCase());
    }

    private app.article.usecase.MarkArticleAsReadUseCase markArticleAsReadUseCase() {
      return new app.article.usecase.MarkArticleAsReadUseCase(applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.articleApiProvider.get());
    }

    private app.velvibex.usecases.VelviBexUseCases velviBexUseCases() {
      return new app.velvibex.usecases.VelviBexUseCases(getSectionsUseCase(), saveSectionOrderUseCase());
    }

    /**
     * Not cached. Within one MembershipScreenModel the screen model,
     * HandlePlayPurchaseSuccessUseCase and RestorePreviousPurchaseUseCase each get a different
     * MembershipRepository over the one cached MembershipApi.
     */
    private app.membership.MembershipRepository membershipRemoteService() {
      return new app.membership.MembershipRepository(applicationComponent.membershipApiProvider.get());
    }

    private app.feedback.domain.SendFeedbackUseCase sendFeedbackUseCase() {
      return new app.feedback.domain.SendFeedbackUseCase(applicationComponent.userRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.feedbackApiProvider.get(), applicationComponent.snackbarUseCase());
    }

    /**
     * One call constructs eleven collaborators, among them two HandleSubscriptionChangeUseCase
     * objects, one through purchase and one through restore, each with its own
     * GlobalStateInvalidator.
     */
    private app.membership2.MembershipUseCases membershipUseCases() {
      return new app.membership2.MembershipUseCases(purchaseMembershipUseCase(), updateUserEmailUseCase(), updateUserCountryCodeUseCase(), restorePurchasesUseCase(), webPageNavigator(), urlNavigationUseCase(), authNavigator(), authWithEmailUseCase(), handleLoginStartUseCase(), manageSubscriptionUseCase(), applicationComponent.snackbarUseCase());
    }

    private app.referral2.SendInviteUseCase sendInviteUseCase() {
      return new app.referral2.SendInviteUseCase(applicationComponent.referralApiProvider.get());
    }

    /**
     * Bundle for PribeZaScreenModel (case 19): an article navigator and a home navigator, each
     * over its own ScreenNavigator.
     */
    private app.navigation3.NavigationActions pribeZaUseCases() {
      return new app.navigation3.NavigationActions(navigateToArticleUseCase(), homeNavigator());
    }

    private app.article.usecase.SendTestNotificationUseCase sendTestNotificationUseCase() {
      return new app.article.usecase.SendTestNotificationUseCase(applicationComponent.articleApiProvider.get(), applicationComponent.snackbarUseCase());
    }

    private app.navigation.FlagsNavigator flagsNavigator() {
      return new app.navigation.FlagsNavigator(applicationComponent.screenNavigator());
    }

    /**
     * AppNavigator takes 18 collaborators. handleEnvironmentChangeUseCase() builds its own
     * SignOutUserUseCase besides the one passed as logOutUseCase(), so one SettingsScreenModel
     * holds two sign-out use cases and, counting the one inside the environment change, three
     * GlobalStateInvalidator objects.
     */
    private app.navigation2.AppNavigator settingsUseCases() {
      return new app.navigation2.AppNavigator(membershipNavigator(), recommendNavigator(), referralSettingsNavigator(), giftSubscriptionUseCase(), pribeZaNavigator(), openReadingHistoryUseCase(), feedbackNavigator(), sectionsNavigator(), torvaRixSettingsNavigator(), aboutNavigator(), webPageNavigator(), applicationComponent.pribeZaNotifier(), termsNavigator(), handleEnvironmentChangeUseCase(),
          handleAppThemeChangeUseCase(), logOutUseCase(), flagsNavigator(), handleReviewActionUseCase());
    }

    private app.referral2.OpenAppSettingsUseCase openAppSettingsUseCase() {
      return new app.referral2.OpenAppSettingsUseCase(startActivityUseCase());
    }

    private app.article.usecase.ShareArticleUseCase shareArticleUseCase() {
      return new app.article.usecase.ShareArticleUseCase(startActivityUseCase(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private app.article.usecase.OpenAdminUrlUseCase openAdminUrlUseCase() {
      return new app.article.usecase.OpenAdminUrlUseCase(urlNavigationUseCase());
    }

    private app.recommend.ShareInviteLinkUseCase shareInviteLinkUseCase() {
      return new app.recommend.ShareInviteLinkUseCase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule), applicationComponent.userRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get(), startActivityUseCase());
    }

    /**
     * Used by both ArticleListItemHolder builders, by SectionPagerUseCases and by ExploreUseCases;
     * each gets its own navigators.
     */
    private app.article.usecase.OpenArticleListItemUseCase openArticleListItemUseCase() {
      return new app.article.usecase.OpenArticleListItemUseCase(navigateToArticleUseCase(), urlNavigationUseCase(), recommendNavigator(), membershipNavigator());
    }

    private app.referral2.ShareRecommendation shareReferralUseCase() {
      return new app.referral2.ShareRecommendation(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule), applicationComponent.analyticsRepositoryProvider.get(), startActivityUseCase());
    }

    /**
     * Takes ApiService directly besides a ScreenNavigator. The tag, author, reading-history,
     * saved-shortcut, article-list and explore openers and TagDelegate each wrap their own
     * instance.
     */
    private app.articlelist.usecases.OpenArticleListUseCase openArticleListUseCase() {
      return new app.articlelist.usecases.OpenArticleListUseCase(applicationComponent.apiServiceProvider.get(), applicationComponent.screenNavigator());
    }

    private shortcuts.grid.usecases.UseCases shortcutsUseCases() {
      return new shortcuts.grid.usecases.UseCases(pelroTecNavigator(), pribeZaNavigator(), openReadingHistoryUseCase(), savedShortcutUseCase(), publisherNavigator(), applicationComponent.snackbarUseCase());
    }

    /**
     * Wraps a new ScreenNavigator; several bundles above include one, so one screen model can hold
     * several instances.
     */
    private app.article.usecase.NavigateToArticleUseCase navigateToArticleUseCase() {
      return new app.article.usecase.NavigateToArticleUseCase(applicationComponent.screenNavigator());
    }

    private zenrovia.ShowZenroViaDialogIfRequiredUseCase showZenroViaDialogIfRequiredUseCase() {
      return new zenrovia.ShowZenroViaDialogIfRequiredUseCase(applicationComponent.userRepositoryProvider.get(), acknowledgeZenroViaStartUseCase());
    }

    private app.authors.usecase.AuthorArticleListUseCase authorArticleListUseCase() {
      return new app.authors.usecase.AuthorArticleListUseCase(openArticleListUseCase(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private feature.review.domain.ShowReviewDialogIfRequiredUseCase showReviewDialogIfRequiredUseCase() {
      return new feature.review.domain.ShowReviewDialogIfRequiredUseCase(applicationComponent.settingsDataStoreProvider.get());
    }

    /**
     * Built only from three application singletons, so every copy holds the same flow,
     * UserRepository and AnalyticsRepository.
     */
    private app.main.usecases.UrlNavigationUseCase urlNavigationUseCase() {
      return new app.main.usecases.UrlNavigationUseCase(applicationComponent.mainEventsProvider.get(), applicationComponent.userRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    /**
     * Needs NavigateToTokenUseCase and a new GlobalStateInvalidator; settingsUseCases() gets one
     * directly and another inside handleEnvironmentChangeUseCase().
     */
    private app.user.usecase.SignOutUserUseCase logOutUseCase() {
      return new app.user.usecase.SignOutUserUseCase(applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.settingsDataStoreProvider.get(), applicationComponent.navigateToTokenUseCase(), applicationComponent.globalStateInvalidator());
    }

    private app.feature.terms.usecase.AcceptTermsUseCase acceptTermsUseCase() {
      return new app.feature.terms.usecase.AcceptTermsUseCase(applicationComponent.userApiProvider.get(), applicationComponent.snackbarUseCase(), applicationComponent.userRepositoryProvider.get(), homeNavigator());
    }

    private app.feedback.domain.FeedbackNavigator feedbackNavigator() {
      return new app.feedback.domain.FeedbackNavigator(applicationComponent.screenNavigator());
    }

    /**
     * Holds only the main-events flow; the share, review, app-settings and invite use cases each
     * get a new one.
     */
    private app.main.usecases.StartActivityUseCase startActivityUseCase() {
      return new app.main.usecases.StartActivityUseCase(applicationComponent.mainEventsProvider.get());
    }

    private app.user.usecase.AcknowledgeZenroViaStartUseCase acknowledgeZenroViaStartUseCase() {
      return new app.user.usecase.AcknowledgeZenroViaStartUseCase(applicationComponent.userApiProvider.get(), applicationComponent.userRepositoryProvider.get());
    }

    private app.filter.action.FilterNavigator torvaRixNavigator() {
      return new app.filter.action.FilterNavigator(applicationComponent.screenNavigator());
    }

    private usecases.TagSearchUseCases tagSearchUseCases() {
      return new usecases.TagSearchUseCases(tagArticlesOpener(), searchTagsUseCase());
    }

    /**
     * Wraps bundleArgsDeserializer(); only NotificationActionHandlerActivity receives it.
     */
    private app.args.ActivityArgsReader activityArgsReader() {
      return new app.args.ActivityArgsReader(applicationComponent.bundleArgsDeserializer());
    }

    private about.AboutNavigator aboutNavigator() {
      return new about.AboutNavigator(applicationComponent.screenNavigator());
    }

    private app.article.usecase.ToggleArticleReactionUseCase toggleArticleReactionUseCase() {
      return new app.article.usecase.ToggleArticleReactionUseCase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule), applicationComponent.snackbarUseCase(), applicationComponent.articleRepositoryProvider.get());
    }

    /**
     * Same construction as openSavedArticleUseCase(); each call yields a new holder around a new
     * OpenArticleListItemUseCase.
     */
    private app.articlelist.usecases.ArticleListItemHolder openListArticleUseCase() {
      return new app.articlelist.usecases.ArticleListItemHolder(openArticleListItemUseCase());
    }

    private feature.shortcuts.pelrotec.OpenPelroTecScreenUseCase pelroTecNavigator() {
      return new feature.shortcuts.pelrotec.OpenPelroTecScreenUseCase(applicationComponent.screenNavigator());
    }

    private app.authors.usecase.ToggleAuthorFollowUseCase toggleAuthorFollowUseCase() {
      return new app.authors.usecase.ToggleAuthorFollowUseCase(applicationComponent.authorRepositoryProvider.get());
    }

    /**
     * Bundle for ArticlePageScreenModel (case 4). The OpenUrlUseCase inside builds its own
     * NavigateToArticleUseCase, separate from the one passed beside it.
     */
    private article.page.ArticlePageCallbacks articlePageUseCases() {
      return new article.page.ArticlePageCallbacks(openArticleLinkUseCase(), navigateToArticleUseCase(), getArticleUseCase(), markArticleAsReadUseCase(), membershipNavigator(), imageZoomNavigator());
    }

    private app.navigation2.GiftSubscriptionUseCase giftSubscriptionUseCase() {
      return new app.navigation2.GiftSubscriptionUseCase(applicationComponent.userRepositoryProvider.get(), urlNavigationUseCase());
    }

    /**
     * Takes the cached TorvaRixRepository and AnalyticsRepository; only PublisherListScreenModel
     * (case 21) receives it.
     */
    private app.news.action.NewsFilterToggler blockPublisherUseCase() {
      return new app.news.action.NewsFilterToggler(applicationComponent.torvaRixRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private app.textsize.TextSizeHolder ixdaDexUseCases() {
      return new app.textsize.TextSizeHolder(changeTextSizeUseCase());
    }

    private app.deeplink.NavigateWithAnalytics homeNavigator() {
      return new app.deeplink.NavigateWithAnalytics(applicationComponent.screenNavigator());
    }

    private app.article.usecase.ToggleSaveArticleUseCase toggleSaveArticleUseCase() {
      return new app.article.usecase.ToggleSaveArticleUseCase(applicationComponent.articleRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    /**
     * Takes a new AuthApi plus cached settings, UserRepository and Crashlytics; used inside
     * launchUseCases().
     */
    private app.auth.AuthAnonymouslyUseCase authAnonymouslyUseCase() {
      return new app.auth.AuthAnonymouslyUseCase(authApi(), applicationComponent.settingsDataStoreProvider.get(), applicationComponent.userRepositoryProvider.get(),
          applicationComponent.firebaseCrashlyticsProvider.get());
    }

    private app.links.ImageZoomNavigator imageZoomNavigator() {
      return new app.links.ImageZoomNavigator(applicationComponent.screenNavigator());
    }

    private app.tags.actions.ToggleTagFollowUseCase toggleTagFollowUseCase() {
      return new app.tags.actions.ToggleTagFollowUseCase(applicationComponent.tagRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    /**
     * New AuthApi on every call over the cached ApiService. AuthScreenModel receives one directly
     * and four more inside authUseCases(), through the email, token, Twitter and Google use cases.
     */
    private auth.api.AuthApi authApi() {
      return new auth.api.AuthApi(applicationComponent.apiServiceProvider.get());
    }

    private app.startup.StartScreenNavigator launchNavigator() {
      return new app.startup.StartScreenNavigator(applicationComponent.screenNavigator());
    }

    private app.notifications2.UpdatePushNotificationTokensUseCase registerPushTokenUseCase() {
      return new app.notifications2.UpdatePushNotificationTokensUseCase(applicationComponent.notificationApiProvider.get(), applicationComponent.settingsDataStoreProvider.get());
    }

    /**
     * Twelve collaborators per call, including a ProcessDeepLinkWithActionUseCase with its own
     * DeepLinkProcessor, a HandleLoginSuccessUseCase with its own GlobalStateInvalidator, and four
     * AuthApi objects.
     */
    private app.auth.LoginHandlers authUseCases() {
      return new app.auth.LoginHandlers(processDeepLinkWithActionUseCase(), webPageNavigator(), authNavigator(), authWithEmailUseCase(), authWithTokenUseCase(), handleLoginStartUseCase(), completeSignInUseCase(), handleLoginErrorUseCase(), applicationComponent.snackbarUseCase(), handleTwitterAuthResultUseCase(), facebookSignInUseCase(), handleGoogleAuthResultUseCase());
    }

    private app.navigation5.EvneZoNavigator webPageNavigator() {
      return new app.navigation5.EvneZoNavigator(applicationComponent.screenNavigator());
    }

    private app.user.usecase.UpdateUserAutoFollowTagsUseCase updateFollowsUseCase() {
      return new app.user.usecase.UpdateUserAutoFollowTagsUseCase(applicationComponent.userApiProvider.get(), applicationComponent.userRepositoryProvider.get(), applicationComponent.snackbarUseCase());
    }

    private app.auth.AuthWithEmailUseCase authWithEmailUseCase() {
      return new app.auth.AuthWithEmailUseCase(authApi());
    }

    private app.membership2.AdditionalPlanNavigator membershipNavigator() {
      return new app.membership2.AdditionalPlanNavigator(applicationComponent.screenNavigator());
    }

    private app.user.usecase.UpdateUserCountryCodeUseCase updateUserCountryCodeUseCase() {
      return new app.user.usecase.UpdateUserCountryCodeUseCase(applicationComponent.userApiProvider.get(), applicationComponent.snackbarUseCase(), applicationComponent.userRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    /**
     * Holds the cached FacebookLoginManager, the same one ProcessMainEventFlowUseCase receives,
     * and the main-events flow.
     */
    private app.auth.FacebookLoginUseCase facebookSignInUseCase() {
      return new app.auth.FacebookLoginUseCase(applicationComponent.facebookLoginManagerProvider.get(), applicationComponent.mainEventsProvider.get());
    }

    private app.navigation3.ArticleNavigator pribeZaNavigator() {
      return new app.navigation3.ArticleNavigator(applicationComponent.screenNavigator());
    }

    private app.user.usecase.UpdateUserEmailUseCase updateUserEmailUseCase() {
      return new app.user.usecase.UpdateUserEmailUseCase(applicationComponent.userApiProvider.get(), applicationComponent.userRepositoryProvider.get(), applicationComponent.snackbarUseCase(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private app.auth.AuthWithTokenUseCase authWithTokenUseCase() {
      return new app.auth.AuthWithTokenUseCase(authApi(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private app.filter.action.TorvaRixScreenOpener torvaRixSettingsNavigator() {
      return new app.filter.action.TorvaRixScreenOpener(applicationComponent.screenNavigator());
    }

    /**
     * Holds a HandleLoginSuccessUseCase, so each EmailVerificationPresenter carries its own launch
     * navigator and GlobalStateInvalidator.
     */
    private app.auth.VerifyEmailCodeUseCase verifyEmailUseCase() {
      return new app.auth.VerifyEmailCodeUseCase(authApi(), completeSignInUseCase(), applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.snackbarUseCase());
    }

    private app.textsize.ChangeTextSizeUseCase changeTextSizeUseCase() {
      return new app.textsize.ChangeTextSizeUseCase(applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.settingsDataStoreProvider.get());
    }

    /**
     * Wraps a new UrlNavigationUseCase; only membershipUseCases() includes it.
     */
    private app.membership2.OpenOptusSubHubUseCase manageSubscriptionUseCase() {
      return new app.membership2.OpenOptusSubHubUseCase(urlNavigationUseCase());
    }

    private app.recommend.CopyInviteLinkUseCase copyInviteLinkUseCase() {
      return new app.recommend.CopyInviteLinkUseCase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule), applicationComponent.userRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.snackbarUseCase());
    }

    private app.news.action.ArticleListOpener articleListOpener() {
      return new app.news.action.ArticleListOpener(openArticleListUseCase(), applicationComponent.analyticsRepositoryProvider.get());
    }

    /**
     * Bundle for ExploreScreenModel (case 10); each of its six members is newly built, while the
     * repositories behind them are cached.
     */
    private app.navigation4.ExploreUseCases exploreUseCases() {
      return new app.navigation4.ExploreUseCases(membershipNavigator(), pribeZaNavigator(), openArticleListUseCase(), navigateToArticleUseCase(), openArticleListItemUseCase(), exploreArticlesUseCase());
    }

    private app.news.action.PublisherListOpener publisherNavigator() {
      return new app.news.action.PublisherListOpener(applicationComponent.screenNavigator());
    }

    /**
     * Bundle for PelroTecScreenModel (case 13), mixing tag navigation, tag lookup through
     * TagRepository and a follow-update use case over UserApi.
     */
    private feature.shortcuts.pelrotec.PelroTecUseCases pelroTecUseCases() {
      return new feature.shortcuts.pelrotec.PelroTecUseCases(tagArticlesOpener(), tagSearchNavigator(), getPelroTecUseCase(), updateFollowsUseCase());
    }

    private app.navigation2.OpenReadingHistoryUseCase openReadingHistoryUseCase() {
      return new app.navigation2.OpenReadingHistoryUseCase(openArticleListUseCase());
    }

    private article.page.GetArticleContentUseCase getArticleUseCase() {
      return new article.page.GetArticleContentUseCase(applicationComponent.articleRepositoryProvider.get());
    }

    private app.recommend.RecommendNavigationUseCase recommendNavigator() {
      return new app.recommend.RecommendNavigationUseCase(applicationComponent.screenNavigator());
    }

    private app.referral2.ReadDeviceContacts contactsReader() {
      return new app.referral2.ReadDeviceContacts(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule));
    }

    private app.referral2.OpenReferralContactsUseCase referralNavigator() {
      return new app.referral2.OpenReferralContactsUseCase(applicationComponent.screenNavigator());
    }

    private feature.shortcuts.pelrotec.GetPelroTecUseCase getPelroTecUseCase() {
      return new feature.shortcuts.pelrotec.GetPelroTecUseCase(applicationComponent.tagRepositoryProvider.get());
    }

    private app.referral2.OpenReferralInvitesUseCase referralSettingsNavigator() {
      return new app.referral2.OpenReferralInvitesUseCase(applicationComponent.screenNavigator());
    }

    private app.referral2.GetInvitesUseCase getInvitesUseCase() {
      return new app.referral2.GetInvitesUseCase(applicationComponent.referralApiProvider.get());
    }

    private app.savedarticles.nav.SavedArticlesOpener savedShortcutUseCase() {
      return new app.savedarticles.nav.SavedArticlesOpener(openArticleListUseCase());
    }

    /**
     * Builds a new OAuthHeaderBuilder with no arguments on each call, along with the Application
     * and the cached TwitterLoginApi.
     */
    private app.twitter.oauth.RequestTokenFetcher twitterLoginService() {
      return new app.twitter.oauth.RequestTokenFetcher(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule), applicationComponent.twitterLoginApiProvider.get(), new app.twitter.oauth.OAuthHeaderBuilder());
    }

    private app.velvibex.usecases.SectionNavigationUseCase sectionsNavigator() {
      return new app.velvibex.usecases.SectionNavigationUseCase(applicationComponent.screenNavigator());
    }

    private app.auth.GetTwitterAuthUrlUseCase getTwitterAuthUrlUseCase() {
      return new app.auth.GetTwitterAuthUrlUseCase(twitterLoginService());
    }

    private app.tags.actions.TagAdminPageOpener tagAdminPageOpener() {
      return new app.tags.actions.TagAdminPageOpener(urlNavigationUseCase());
    }

    private app.navigation2.HandleAppThemeChangeUseCase handleAppThemeChangeUseCase() {
      return new app.navigation2.HandleAppThemeChangeUseCase(applicationComponent.settingsDataStoreProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private app.tags.actions.TagArticlesOpener tagArticlesOpener() {
      return new app.tags.actions.TagArticlesOpener(openArticleListUseCase(), applicationComponent.analyticsRepositoryProvider.get());
    }

    /**
     * Holds its own SignOutUserUseCase and a separate GlobalStateInvalidator, so one environment
     * change reaches the invalidator through two objects.
     */
    private app.navigation2.HandleEnvironmentChangeUseCase handleEnvironmentChangeUseCase() {
      return new app.navigation2.HandleEnvironmentChangeUseCase(logOutUseCase(), launchNavigator(), applicationComponent.settingsDataStoreProvider.get(), applicationComponent.globalStateInvalidator());
    }

    private feature.tags.search.OpenTagSearchScreenUseCase tagSearchNavigator() {
      return new feature.tags.search.OpenTagSearchScreenUseCase(applicationComponent.screenNavigator());
    }

    private app.auth.HandleGoogleAuthResultUseCase handleGoogleAuthResultUseCase() {
      return new app.auth.HandleGoogleAuthResultUseCase(authApi());
    }

    private terms.TermsAcceptanceNavigator termsNavigator() {
      return new terms.TermsAcceptanceNavigator(applicationComponent.screenNavigator());
    }

    private app.auth.HandleLoginErrorUseCase handleLoginErrorUseCase() {
      return new app.auth.HandleLoginErrorUseCase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule), applicationComponent.snackbarUseCase());
    }

    private article.page.OpenUrlUseCase openArticleLinkUseCase() {
      return new article.page.OpenUrlUseCase(navigateToArticleUseCase(), urlNavigationUseCase());
    }

    private app.auth.HandleLoginStartUseCase handleLoginStartUseCase() {
      return new app.auth.HandleLoginStartUseCase(applicationComponent.settingsDataStoreProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private app.auth.NavigateToEmailVerificationUseCase authNavigator() {
      return new app.auth.NavigateToEmailVerificationUseCase(applicationComponent.screenNavigator());
    }

    /**
     * Used by authUseCases() and verifyEmailUseCase(); each gets its own launch navigator and
     * invalidator.
     */
    private app.auth.HandleLoginSuccessUseCase completeSignInUseCase() {
      return new app.auth.HandleLoginSuccessUseCase(applicationComponent.settingsDataStoreProvider.get(), applicationComponent.analyticsRepositoryProvider.get(), launchNavigator(), applicationComponent.globalStateInvalidator());
    }

    /**
     * Holds only the main-events flow; callers that build several deep-link use cases get several
     * processors.
     */
    private app.launch.DeepLinkProcessor deepLinkProcessor() {
      return new app.launch.DeepLinkProcessor(applicationComponent.mainEventsProvider.get());
    }

    /**
     * The work is done in injectMainActivity2; the returned activity is dropped.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivity2(activity);
    }

    /**
     * Returns the raw providers, so each get() through this map builds a new FlagsScreenModel,
     * LaunchScreenModel or ShortcutsPagerScreenModel. ImmutableMap.of throws
     * IllegalArgumentException if two keys are equal.
     */
    @Override
    public Map<Class<? extends ScreenModel>, Provider<ScreenModel>> screenModels() {
      return ImmutableMap.<Class<? extends ScreenModel>, Provider<ScreenModel>>of(app.flags.ui.FlagsScreenModel.class, (Provider) flagsPreferencesProvider, launch.ui.LaunchScreenModel.class, (Provider) launchScreenModelProvider, app.shortcuts.pager.ShortcutsPagerScreenModel.class, (Provider) shortcutsPagerScreenModelProvider);
    }

    @Override
    public void injectNotificationActionHandlerActivity(NotificationActionHandlerActivity activity) {
      injectNotificationActionHandlerActivity2(activity);
    }

    @Override
    public void injectTwitterAuthActivity(TwitterAuthActivity activity) {
      injectTwitterAuthActivity2(activity);
    }

    /**
     * Lists the 27 factories exposed to screens. The expected size only sizes the builder, and
     * build() throws IllegalArgumentException if a class is put twice. The six helper factories
     * (article delegate, article paging source, tag delegate, author delegate, purchases manager
     * and tag paging source) are left out and reached only through other cases.
     */
    @Override
    public Map<Class<? extends ScreenModelFactory>, Provider<ScreenModelFactory>> screenModelFactories() {
      return ImmutableMap.<Class<? extends ScreenModelFactory>, Provider<ScreenModelFactory>>builderWithExpectedSize(27)
          .put(app.about.AboutScreenModel.Factory.class, (Provider) aboutScreenModelFactoryProvider)
          .put(articlelist.ArticleListScreenModel.Factory.class, (Provider) articleListScreenModelFactoryProvider)
          .put(app.articlepage.ArticlePageScreenModel.Factory.class, (Provider) articlePageScreenModelFactoryProvider)
          .put(app.ixdadex.IxdaDexScreenModel.Factory.class, (Provider) ixdaDexScreenModelFactoryProvider)
          .put(auth.AuthScreenModel.Factory.class, (Provider) authScreenModelFactoryProvider)
          .put(emailverification.EmailVerificationPresenter.EmailVerificationPresenterFactory.class, (Provider) emailVerificationPresenterFactoryProvider)
          .put(feature.explore.ui.ExploreScreenModel.Factory.class, (Provider) exploreScreenModelFactoryProvider)
          .put(feedback3.FeedbackScreenModel.Factory.class, (Provider) feedbackScreenModelFactoryProvider)
          .put(ui.FilterDetailsScreenModel.Factory.class, (Provider) filterDetailsScreenModelFactoryProvider)
          .put(pelrotec.PelroTecScreenModel.Factory.class, (Provider) pelroTecScreenModelFactoryProvider)
          .put(app.feature_home.ui.HomeScreenModel.HomeScreenModelFactory.class, (Provider) homeScreenModelFactoryProvider)
          .put(app.imagezoom.ImageZoomScreenModel.Factory.class, (Provider) imageZoomScreenModelFactoryProvider)
          .put(evnezo.EvneZoScreenModel.EvneZoScreenModelFactory.class, (Provider) evneZoScreenModelFactoryProvider)
          .put(app.membership.ui.MembershipScreenModel.Factory.class, (Provider) membershipScreenModelFactoryProvider)
          .put(app.pribeza.ui.PribeZaScreenModel.PribeZaScreenModelFactory.class, (Provider) pribeZaScreenModelFactoryProvider)
          .put(app.torvarix.ui.TorvaRixScreenModel.TorvaRixScreenModelFactory.class, (Provider) torvaRixScreenModelFactoryProvider)
          .put(app.shortcuts.publisherlist.PublisherListScreenModel.PublisherListScreenModelFactory.class, (Provider) publisherListScreenModelFactoryProvider)
          .put(feature.recommend.ui.RecommendScreenModel.Factory.class, (Provider) recommendScreenModelFactoryProvider)
          .put(app.referral.ui.ReferralInvitesScreenModel.Factory.class, (Provider) referralInvitesScreenModelFactoryProvider)
          .put(feature.referral.contacts.ReferralContactsScreenModel.Factory.class, (Provider) referralContactsScreenModelFactoryProvider)
          .put(feature.savedarticles.SavedArticlesScreenModel.Factory.class, (Provider) savedArticlesScreenModelFactoryProvider)
          .put(sectionpager.SectionPagerScreenModel.Factory.class, (Provider) sectionPagerScreenModelFactoryProvider)
          .put(app.velvibex.VelviBexScreenModel.Factory.class, (Provider) velviBexScreenModelFactoryProvider)
          .put(app.settings.ui.SettingsScreenModel.Factory.class, (Provider) settingsScreenModelFactoryProvider)
          .put(shortcuts.grid.ui.ShortcutsGridScreenModel.Factory.class, (Provider) shortcutsGridScreenModelFactoryProvider)
          .put(app.tagsearch2.TagSearchScreenModel.Factory.class, (Provider) tagSearchScreenModelFactoryProvider)
          .put(app.feature.terms.TermsAcceptanceScreenModel.Factory.class, (Provider) termsAcceptanceScreenModelFactoryProvider)
          .build();
    }

    /**
     * Both parents are stored before initialize(), since every ActivitySwitchingProvider created
     * there reads them.
     */
    private ActivityComponentImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      initialize(activity);
    }

    /**
     * Creates the binding identified by {@code id}.
     */
    private static final class ActivitySwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponent;

      private final int id;

      ActivitySwitchingProvider(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, int id) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 32 return factories whose create() builds the screen model; ids 33 to 35 build
        // the screen model directly, and any other id throws AssertionError.
        switch (id) {
          case 0:
            return (T) new app.about.AboutScreenModel.Factory() {
              @Override
              public app.about.AboutScreenModel create(app.about.AboutVoyagerScreen.Args screenArgs) {
                // The only activity-level piece is a new RecommendNavigationUseCase; the analytics
                // repository is the cached singleton.
                return new app.about.AboutScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(), activityComponent.recommendNavigator());
              }
            };
          case 1:
            return (T) new articlelist.ArticleListScreenModel.Factory() {
              @Override
              public articlelist.ArticleListScreenModel create(articlelist.ArticleListVoyagerScreen.Args screenArgs) {
                // Fetches the shared article delegate and paging source factories from this
                // activity component's SingleCheck providers, plus the cached repository and audio
                // listener, and a new ArticleListItemHolder each time create() runs.
                return new articlelist.ArticleListScreenModel(screenArgs, activityComponent.articleDelegateFactoryProvider.get(),
                    applicationComponent.articleRepositoryProvider.get(), applicationComponent.audioListenerProvider.get(),
                    activityComponent.articleItemPagingSourceFactoryProvider.get(), activityComponent.openListArticleUseCase());
              }
            };
          case 2:
            return (T) new app.article.delegate.ArticleDelegateFactory() {
              @Override
              public app.article.delegate.ArticleDelegate create(Function0<app.navigation6.AnalyticsContext> scopeProvider) {
                // The delegate gets the caller's analytics-context supplier and the cached
                // application scope, not a fresh coroutineScope(), plus six newly built use cases
                // and the cached advertisements repository.
                return new app.article.delegate.ArticleDelegate(scopeProvider, applicationComponent.applicationScopeProvider.get(),
                    applicationComponent.articleRepositoryProvider.get(), activityComponent.openAdminUrlUseCase(),
                    activityComponent.toggleSaveArticleUseCase(), activityComponent.sendTestNotificationUseCase(), activityComponent.shareArticleUseCase(),
                    activityComponent.toggleArticleReactionUseCase(), activityComponent.articleListOpener(),
                    applicationComponent.advertisementsRepositoryProvider.get());
              }
            };
          case 3:
            return (T) new feature.article.paging.ArticleItemPagingSource.Factory() {
              @Override
              public feature.article.paging.ArticleItemPagingSource create(List<article.Article> items, app.link.HttpUrl pageCursor, app.navigation6.AnalyticsContext screenScope, boolean flag) {
                // The caller supplies items, cursor, analytics context and flag; the factory only
                // adds four cached singletons, so it builds no activity-level helpers.
                return new feature.article.paging.ArticleItemPagingSource(items, pageCursor, screenScope, flag, applicationComponent.analyticsRepositoryProvider.get(),
                    applicationComponent.advertisementsRepositoryProvider.get(), applicationComponent.articleRepositoryProvider.get(),
                    applicationComponent.userRepositoryProvider.get());
              }
            };
          case 4:
            return (T) new app.articlepage.ArticlePageScreenModel.Factory() {
              @Override
              public app.articlepage.ArticlePageScreenModel create(app.articlepage.ArticlePageScreenModel.Args screenArgs) {
                // The only case that takes all three delegate factories: article, tag and author.
                return new app.articlepage.ArticlePageScreenModel(screenArgs, activityComponent.articleDelegateFactoryProvider.get(),
                    activityComponent.tagDelegateFactoryProvider.get(), activityComponent.authorDelegateFactoryProvider.get(),
                    applicationComponent.audioListenerProvider.get(), activityComponent.articlePageUseCases(),
                    applicationComponent.articleRepositoryProvider.get());
              }
            };
          case 5:
            return (T) new tags2.TagDelegateFactory() {
              @Override
              public tags2.TagDelegate create(Function0<app.navigation6.AnalyticsContext> scopeProvider) {
                return new tags2.TagDelegate(scopeProvider, applicationComponent.applicationScopeProvider.get(),
                    applicationComponent.tagRepositoryProvider.get(), activityComponent.tagAdminPageOpener(),
                    activityComponent.openArticleListUseCase(), activityComponent.toggleTagFollowUseCase());
              }
            };
          case 6:
            return (T) new authors.delegate.AuthorDelegateFactory() {
              @Override
              public authors.delegate.AuthorDelegate create(Function0<app.navigation6.AnalyticsContext> scopeProvider) {
                return new authors.delegate.AuthorDelegate(scopeProvider, applicationComponent.applicationScopeProvider.get(),
                    applicationComponent.authorRepositoryProvider.get(), activityComponent.authorArticleListUseCase(),
                    activityComponent.toggleAuthorFollowUseCase());
              }
            };
          case 7:
            return (T) new app.ixdadex.IxdaDexScreenModel.Factory() {
              @Override
              public app.ixdadex.IxdaDexScreenModel create(app.ixdadex.IxdaDexVoyagerScreen.Args screenArgs) {
                // Reuses the shared article delegate and paging source factories;
                // ixdaDexUseCases() wraps a new ChangeTextSizeUseCase over analytics and settings.
                return new app.ixdadex.IxdaDexScreenModel(screenArgs, activityComponent.articleDelegateFactoryProvider.get(),
                    applicationComponent.articleRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get(),
                    activityComponent.ixdaDexUseCases(), activityComponent.articleItemPagingSourceFactoryProvider.get());
              }
            };
          case 8:
            return (T) new auth.AuthScreenModel.Factory() {
              @Override
              public auth.AuthScreenModel create(auth.AuthVoyagerScreen.Args screenArgs) {
                // AuthScreenModel gets one AuthApi directly and four more inside authUseCases(),
                // all wrapping the same ApiService, and the cached credentials flow also held by
                // TwitterAuthActivity.
                return new auth.AuthScreenModel(screenArgs, applicationComponent.settingsDataStoreProvider.get(),
                    applicationComponent.analyticsRepositoryProvider.get(), activityComponent.authApi(),
                    activityComponent.authUseCases(), applicationComponent.authCredentialsProvider.get());
              }
            };
          case 9:
            return (T) new emailverification.EmailVerificationPresenter.EmailVerificationPresenterFactory() {
              @Override
              public emailverification.EmailVerificationPresenter create(emailverification.EmailVerificationVoyagerScreen.Args screenArgs) {
                // verifyEmailUseCase() brings its own AuthApi and HandleLoginSuccessUseCase for
                // each presenter.
                return new emailverification.EmailVerificationPresenter(screenArgs, applicationComponent.analyticsRepositoryProvider.get(), activityComponent.verifyEmailUseCase());
              }
            };
          case 10:
            return (T) new feature.explore.ui.ExploreScreenModel.Factory() {
              @Override
              public feature.explore.ui.ExploreScreenModel create(app.navigation6.AnalyticsArgs screenKey) {
                // Combines the two shared helper factories with the cached ExploreRepository and a
                // new ExploreUseCases bundle.
                return new feature.explore.ui.ExploreScreenModel(screenKey, activityComponent.articleDelegateFactoryProvider.get(),
                    activityComponent.articleItemPagingSourceFactoryProvider.get(),
                    applicationComponent.exploreRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get(),
                    activityComponent.exploreUseCases());
              }
            };
          case 11:
            return (T) new feedback3.FeedbackScreenModel.Factory() {
              @Override
              public feedback3.FeedbackScreenModel create(feedback3.FeedbackVoyagerScreen.Args screenArgs) {
                return new feedback3.FeedbackScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(),
                    applicationComponent.userRepositoryProvider.get(), activityComponent.sendFeedbackUseCase());
              }
            };
          case 12:
            return (T) new ui.FilterDetailsScreenModel.Factory() {
              @Override
              public ui.FilterDetailsScreenModel create(ui.FilterDetailsVoyagerScreen.Args screenArgs) {
                // Needs only two cached singletons; no activity-level helper is built.
                return new ui.FilterDetailsScreenModel(screenArgs, applicationComponent.torvaRixRepositoryProvider.get(),
                    applicationComponent.analyticsRepositoryProvider.get());
              }
            };
          case 13:
            return (T) new pelrotec.PelroTecScreenModel.Factory() {
              @Override
              public pelrotec.PelroTecScreenModel create(app.navigation6.AnalyticsArgs screenKey) {
                return new pelrotec.PelroTecScreenModel(screenKey, activityComponent.tagDelegateFactoryProvider.get(),
                    applicationComponent.tagRepositoryProvider.get(), activityComponent.pelroTecUseCases());
              }
            };
          case 14:
            return (T) new app.feature_home.ui.HomeScreenModel.HomeScreenModelFactory() {
              @Override
              public app.feature_home.ui.HomeScreenModel create(app.navigation6.AnalyticsArgs screenKey) {
                // homeUseCases() builds a new ActionHandlers bundle on each create(), including
                // its own deep-link use case and DeepLinkProcessor.
                return new app.feature_home.ui.HomeScreenModel(screenKey, applicationComponent.analyticsRepositoryProvider.get(), activityComponent.homeUseCases(),
                    applicationComponent.settingsDataStoreProvider.get(), applicationComponent.userRepositoryProvider.get());
              }
            };
          case 15:
            return (T) new app.imagezoom.ImageZoomScreenModel.Factory() {
              @Override
              public app.imagezoom.ImageZoomScreenModel create(app.imagezoom.ImageZoomVoyagerScreen.Args screenArgs) {
                // Besides the caller's arguments, only the cached analytics repository and a new
                // SnackbarUseCase.
                return new app.imagezoom.ImageZoomScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.snackbarUseCase());
              }
            };
          case 16:
            return (T) new evnezo.EvneZoScreenModel.EvneZoScreenModelFactory() {
              @Override
              public evnezo.EvneZoScreenModel create(evnezo.EvneZoVoyagerScreen.Args screenArgs) {
                // Takes the Application, the cached settings store and a new UrlNavigationUseCase.
                return new evnezo.EvneZoScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(),
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule), applicationComponent.settingsDataStoreProvider.get(),
                    activityComponent.urlNavigationUseCase());
              }
            };
          case 17:
            return (T) new app.membership.ui.MembershipScreenModel.Factory() {
              @Override
              public app.membership.ui.MembershipScreenModel create(app.membership.ui.MembershipVoyagerScreen.Args screenArgs) {
                // One create() call yields three MembershipRepository objects: the one passed here
                // directly, one inside HandlePlayPurchaseSuccessUseCase and one inside
                // RestorePreviousPurchaseUseCase, via membershipUseCases(). All three share the
                // cached MembershipApi.
                return new app.membership.ui.MembershipScreenModel(screenArgs, activityComponent.purchasesManagerFactoryProvider.get(),
                    applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.userRepositoryProvider.get(),
                    activityComponent.membershipRemoteService(), activityComponent.membershipUseCases());
              }
            };
          case 18:
            return (T) new billing.PlayStorePurchasesManager.PurchasesManagerFactory() {
              @Override
              public billing.PlayStorePurchasesManager create(List<app.plan.Plan> offers) {
                // Each PlayStorePurchasesManager gets a new coroutineScope() result and the
                // Context from provideContext, not the Application getter used by most other
                // bindings.
                return new billing.PlayStorePurchasesManager(offers, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), applicationComponent.coroutineScope());
              }
            };
          case 19:
            return (T) new app.pribeza.ui.PribeZaScreenModel.PribeZaScreenModelFactory() {
              @Override
              public app.pribeza.ui.PribeZaScreenModel create(app.pribeza.ui.PribeZaVoyagerScreen.Args screenArgs) {
                // Takes the cached audio listener and SectionsRepository alongside the shared
                // article delegate factory.
                return new app.pribeza.ui.PribeZaScreenModel(screenArgs, activityComponent.articleDelegateFactoryProvider.get(),
                    applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.audioListenerProvider.get(),
                    activityComponent.pribeZaUseCases(), applicationComponent.sectionsRepositoryProvider.get());
              }
            };
          case 20:
            return (T) new app.torvarix.ui.TorvaRixScreenModel.TorvaRixScreenModelFactory() {
              @Override
              public app.torvarix.ui.TorvaRixScreenModel create(app.torvarix.ui.TorvaRixVoyagerScreen.Args screenArgs) {
                // torvaRixNavigator() supplies a FilterNavigator over its own ScreenNavigator; the
                // repository is the cached one.
                return new app.torvarix.ui.TorvaRixScreenModel(screenArgs, applicationComponent.torvaRixRepositoryProvider.get(), activityComponent.torvaRixNavigator(),
                    applicationComponent.analyticsRepositoryProvider.get());
              }
            };
          case 21:
            return (T) new app.shortcuts.publisherlist.PublisherListScreenModel.PublisherListScreenModelFactory() {
              @Override
              public app.shortcuts.publisherlist.PublisherListScreenModel createScreenModel(app.navigation6.AnalyticsArgs screenKey) {
                // The interface method here is createScreenModel, not create as in the other
                // factories.
                return new app.shortcuts.publisherlist.PublisherListScreenModel(screenKey, applicationComponent.torvaRixRepositoryProvider.get(), activityComponent.articleListOpener(),
                    activityComponent.blockPublisherUseCase());
              }
            };
          case 22:
            return (T) new feature.recommend.ui.RecommendScreenModel.Factory() {
              @Override
              public feature.recommend.ui.RecommendScreenModel create(feature.recommend.ui.RecommendVoyagerScreen.Args screenArgs) {
                return new feature.recommend.ui.RecommendScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(), activityComponent.recommendAppUseCases());
              }
            };
          case 23:
            return (T) new app.referral.ui.ReferralInvitesScreenModel.Factory() {
              @Override
              public app.referral.ui.ReferralInvitesScreenModel create(app.referral.ui.ReferralInvitesVoyagerScreen.Args screenArgs) {
                // Each create() gets its own ReferralUseCases bundle of seven collaborators,
                // separate from the one case 24 builds.
                return new app.referral.ui.ReferralInvitesScreenModel(screenArgs, activityComponent.referralUseCases(), applicationComponent.analyticsRepositoryProvider.get());
              }
            };
          case 24:
            return (T) new feature.referral.contacts.ReferralContactsScreenModel.Factory() {
              @Override
              public feature.referral.contacts.ReferralContactsScreenModel create(feature.referral.contacts.ReferralContactsVoyagerScreen.Args screenArgs) {
                // Same dependency shape as case 23 but a different screen model; the two never
                // share a ReferralUseCases bundle.
                return new feature.referral.contacts.ReferralContactsScreenModel(screenArgs, activityComponent.referralUseCases(), applicationComponent.analyticsRepositoryProvider.get());
              }
            };
          case 25:
            return (T) new feature.savedarticles.SavedArticlesScreenModel.Factory() {
              @Override
              public feature.savedarticles.SavedArticlesScreenModel create(app.navigation6.AnalyticsArgs screenKey) {
                // Uses openSavedArticleUseCase() where case 1 uses openListArticleUseCase(); both
                // build the same holder type.
                return new feature.savedarticles.SavedArticlesScreenModel(screenKey, activityComponent.articleDelegateFactoryProvider.get(),
                    applicationComponent.articleRepositoryProvider.get(),
                    activityComponent.articleItemPagingSourceFactoryProvider.get(), activityComponent.openSavedArticleUseCase(),
                    applicationComponent.audioListenerProvider.get());
              }
            };
          case 26:
            return (T) new sectionpager.SectionPagerScreenModel.Factory() {
              @Override
              public sectionpager.SectionPagerScreenModel create(app.navigation6.AnalyticsArgs screenKey) {
                // sectionArticleUseCase() builds a new SectionPagerUseCases around a new
                // OpenArticleListItemUseCase.
                return new sectionpager.SectionPagerScreenModel(screenKey, activityComponent.articleDelegateFactoryProvider.get(),
                    activityComponent.articleItemPagingSourceFactoryProvider.get(),
                    applicationComponent.sectionsRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get(),
                    activityComponent.sectionArticleUseCase());
              }
            };
          case 27:
            return (T) new app.velvibex.VelviBexScreenModel.Factory() {
              @Override
              public app.velvibex.VelviBexScreenModel create(app.velvibex.VelviBexVoyagerScreen.Args screenArgs) {
                // velviBexUseCases() pairs a section-summary loader and a section-order saver,
                // both over the cached SectionsRepository.
                return new app.velvibex.VelviBexScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(),
                    applicationComponent.sectionsRepositoryProvider.get(), activityComponent.velviBexUseCases());
              }
            };
          case 28:
            return (T) new app.settings.ui.SettingsScreenModel.Factory() {
              @Override
              public app.settings.ui.SettingsScreenModel create(app.navigation6.AnalyticsArgs screenKey) {
                // settingsUseCases() builds the 18-member AppNavigator on every create(),
                // including a PribeZaNotifier taken from the application component.
                return new app.settings.ui.SettingsScreenModel(screenKey, activityComponent.settingsUseCases(), applicationComponent.analyticsRepositoryProvider.get(),
                    applicationComponent.settingsDataStoreProvider.get());
              }
            };
          case 29:
            return (T) new shortcuts.grid.ui.ShortcutsGridScreenModel.Factory() {
              @Override
              public shortcuts.grid.ui.ShortcutsGridScreenModel create(app.navigation6.AnalyticsArgs screenKey) {
                // The only dependency besides the key is a new shortcuts bundle of six
                // collaborators.
                return new shortcuts.grid.ui.ShortcutsGridScreenModel(screenKey, activityComponent.shortcutsUseCases());
              }
            };
          case 30:
            return (T) new app.tagsearch2.TagSearchScreenModel.Factory() {
              @Override
              public app.tagsearch2.TagSearchScreenModel create(app.tagsearch2.TagSearchVoyagerScreen.Args screenArgs) {
                // Takes the tag delegate factory and the tag paging source factory, both cached
                // for this activity component.
                return new app.tagsearch2.TagSearchScreenModel(screenArgs, activityComponent.tagDelegateFactoryProvider.get(), activityComponent.tagSearchUseCases(),
                    activityComponent.tagPagingSourceFactoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
              }
            };
          case 31:
            return (T) new app.tagsearch.TagPagingSourceFactory() {
              @Override
              public app.tagsearch.TagPagingSource create(List<tagmodel.Tag> tagItems, app.link.HttpUrl pageCursor, app.navigation6.AnalyticsContext screenScope) {
                // The repositories come first here and the caller's arguments after, the reverse
                // of the article paging source in case 3.
                return new app.tagsearch.TagPagingSource(applicationComponent.tagRepositoryProvider.get(),
                    applicationComponent.analyticsRepositoryProvider.get(), tagItems, pageCursor, screenScope);
              }
            };
          case 32:
            return (T) new app.feature.terms.TermsAcceptanceScreenModel.Factory() {
              @Override
              public app.feature.terms.TermsAcceptanceScreenModel create(app.feature.terms.TermsAcceptanceVoyagerScreen.Args screenArgs) {
                // Each create() gets its own AcceptTermsUseCase and web-page navigator.
                return new app.feature.terms.TermsAcceptanceScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(), activityComponent.webPageNavigator(),
                    activityComponent.acceptTermsUseCase());
              }
            };
          case 33:
            // Built on every get(): this provider has no SingleCheck wrapper, so each lookup
            // through screenModels() gets a new FlagsScreenModel.
            return (T) new app.flags.ui.FlagsScreenModel(applicationComponent.settingsDataStoreProvider.get());
          case 34:
            // Also uncached. Each LaunchScreenModel gets a new LaunchActions bundle plus four
            // cached repositories and stores from the application component.
            return (T) new launch.ui.LaunchScreenModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.applicationContextModule), activityComponent.launchUseCases(), applicationComponent.userRepositoryProvider.get(),
                applicationComponent.settingsDataStoreProvider.get(), applicationComponent.sectionsRepositoryProvider.get(), applicationComponent.exploreRepositoryProvider.get());
          case 35:
            // Uncached; the only dependency is the cached AnalyticsRepository.
            return (T) new app.shortcuts.pager.ShortcutsPagerScreenModel(applicationComponent.analyticsRepositoryProvider.get());
          default:
            // Reached only by an ActivitySwitchingProvider whose id has no case; the
            // AssertionError carries the id.
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * service(...) must be called before build(). checkNotNull rejects a null service with
   * NullPointerException, and build() without a service throws IllegalStateException through
   * checkBuilderRequirement.
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private Service service;

    private final ApplicationComponentImpl applicationComponent;

    /**
     * Each build() creates a new ServiceComponentImpl with its own CustomMediaLayout provider; the
     * same builder can build more than one.
     */
    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(applicationComponent, service);
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  /**
   * activity(...) must be called before build(); a null activity or a build() without one throws
   * in the same way as the service builder.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private Activity activity;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Each build() yields a new ActivityComponentImpl, so its screen-model factory providers start
     * empty and are filled on first use.
     */
    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, activity);
    }

    private ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  /**
   * Needs no input; each build() returns a new retained component with its own lifecycle provider.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final ApplicationComponentImpl applicationComponent;

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(applicationComponent);
    }

    private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  /**
   * The constructor is private, so instances come only from AppComponent.builder().
   */
  public static final class AppComponentBuilder {
    private ApplicationContextModule applicationContextModule;

    public AppComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException on a null module, so a null never reaches the
      // component.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call constructs a new ApplicationComponentImpl with its own singletons. Calling build()
     * twice on one builder gives two independent graphs over the same module.
     */
    public SingletonComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new ApplicationComponentImpl(applicationContextModule);
    }

    private AppComponentBuilder() {
    }
  }
}
