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

import modules.ProvideFeedDaoFactory;

import timber.log.Timber;

/**
 * Dependency graph of the application, its activities and its services.
 */
public final class AppComponent {
  /**
   * Each call returns a fresh builder. Components built from different builders share nothing.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * This is the root of the graph. Fields ending in Provider are cached and hold one instance per
   * component. Every private method that returns `new ...` or calls a factory directly is
   * uncached, so each call produces a fresh object built from the cached singletons. The child
   * components reach back into these fields and methods directly.
   */
  private static final class ApplicationComponentImpl extends SingletonComponent {
    private Provider<tags.TagApi> tagApiProvider;

    private Provider<feature.tags.data.TagRepository> tagRepositoryProvider;

    private Provider<app.authors.remote.AuthorApi> authorApiProvider;

    private Provider<app.authors.AuthorRepository> authorRepositoryProvider;

    private Provider<ads.AdvertisementsApi> advertisementsApiProvider;

    private Provider<talvevan.repository.AdvertisementsRepository> advertisementsRepositoryProvider;

    private Provider<speech.SpeechApi> speechApiProvider;

    private Provider<app.audio.AudioListener> audioListenerProvider;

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

    private Provider<MutableSharedFlow<MainEvent>> mainEventsProvider;

    private Provider<ApiService> apiServiceProvider;

    private Provider<article.remote.ArticleApi> articleApiProvider;

    private Provider<InklDatabase> inklDatabaseProvider;

    private Provider<app.article2.ArticleRepository> articleRepositoryProvider;

    private Provider<app.args.DataCache> dataCacheProvider;

    private Provider<Object> saveArticleWorkerFactoryProvider;

    private Provider<Object> shareArticleWorkerFactoryProvider;

    private Provider<app.analytics2.AnalyticsApi> analyticsApiProvider;

    private Provider<user.remote.UserApi> userApiProvider;

    private Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

    private Provider<app.user.repository.UserRepository> userRepositoryProvider;

    private Provider<facebookevents.FacebookAnalytics> facebookAnalyticsProvider;

    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private Provider<analytics.AnalyticsRepository> analyticsRepositoryProvider;

    private Provider<app.notifications.NotificationApi> notificationApiProvider;

    private Provider<CoroutineScope> applicationScopeProvider;

    private Provider<Timber.Tree> logTreeProvider;

    private Provider<sections.SectionsApi> sectionsApiProvider;

    private Provider<app.sections.SectionsRepository> sectionsRepositoryProvider;

    private Provider<app.explore.ExploreApi> exploreApiProvider;

    private Provider<app.explore2.ExploreRepository> exploreRepositoryProvider;

    /**
     * This is an alias of `this`, assigned by a field initializer. Field initializers run before
     * the constructor body, so the alias is already set when initialize() hands it to the
     * providers.
     */
    private final ApplicationComponentImpl applicationComponent = this;

    /**
     * The providers read this module on every get() to obtain the application Context, so it must
     * not be reassigned. AppComponentBuilder.build() guarantees it is non-null.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * The keys must equal the fully qualified class name that WorkManager passes to the worker
     * factory, because HiltWorkerFactory looks workers up by that string. If a worker class is
     * renamed or moved and its key is not updated to match, this map has no entry for it. Its
     * extra constructor arguments then cannot be supplied from here. ImmutableMap.of throws
     * IllegalArgumentException if two keys are equal. The raw Provider casts are needed because
     * the field types are Provider<Object>.
     */
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactory() {
      return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of(
          "com.telridex.app.feature_notifications.background.SaveArticleWorker", (Provider) saveArticleWorkerFactoryProvider,
          "com.telridex.app.feature_notifications.background.ShareArticleWorker", (Provider) shareArticleWorkerFactoryProvider);
    }

    /**
     * Not cached. Every navigator and use case that calls this gets its own sender, but all of
     * them wrap the single MutableSharedFlow held by mainEventsProvider.
     */
    private mainevents.MainEventSender mainEventSender() {
      return new mainevents.MainEventSender(mainEventsProvider.get());
    }

    /**
     * A new SessionExpiredUseCase is built per call. ApiService, MainEventActions, LaunchUseCases
     * and LogOutUseCase each hold their own instance, all backed by the same mainEvents flow.
     */
    private auth.SessionExpiredUseCase sessionExpiredUseCase() {
      return new auth.SessionExpiredUseCase(mainEventSender());
    }

    private app.logging.InklLogTree inklLogTree() {
      return new app.logging.InklLogTree(firebaseCrashlyticsProvider.get());
    }

    /**
     * This is called while the application is injected. Building it fetches analyticsRepository,
     * notificationApi and the settings DataStore, and through them ApiService, UserRepository and
     * the analytics SDK objects. Most of the singleton graph therefore exists before any activity
     * starts.
     */
    private com.telridex.app.feature_notifications.ui.PushNotificationHandler pushNotificationHandler() {
      return new com.telridex.app.feature_notifications.ui.PushNotificationHandler(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), pushNotificationOpenedUseCase());
    }

    private app.notifications2.PushNotificationOpenedUseCase pushNotificationOpenedUseCase() {
      return new app.notifications2.PushNotificationOpenedUseCase(analyticsRepositoryProvider.get(), notificationApiProvider.get(), settingsDataStoreProvider.get());
    }

    /**
     * Each call builds a new RepositoriesResetUseCase. That use case needs ApiService and every
     * repository it resets, so this method forces all of them into existence.
     */
    private background.BackgroundRefreshUseCase backgroundRefreshUseCase() {
      return new background.BackgroundRefreshUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), repositoriesResetUseCase());
    }

    private alarms.ScheduleAlarmsUseCase scheduleAlarmsUseCase() {
      return new alarms.ScheduleAlarmsUseCase(alarmScheduler());
    }

    private alarms.CancelAlarmsUseCase cancelAlarmsUseCase() {
      return new alarms.CancelAlarmsUseCase(alarmScheduler());
    }

    /**
     * Not cached. AlarmUseCases receives two AlarmScheduler instances, one inside
     * ScheduleAlarmsUseCase and one inside CancelAlarmsUseCase, both built from the same
     * application Context.
     */
    private app.alarm.AlarmScheduler alarmScheduler() {
      return new app.alarm.AlarmScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private analyticsremote.AnalyticsRemoteService analyticsRemoteService() {
      return new analyticsremote.AnalyticsRemoteService(analyticsApiProvider.get(), userRepositoryProvider.get());
    }

    private app.main.usecases.SendPingUseCase sendPingUseCase() {
      return new app.main.usecases.SendPingUseCase(analyticsApiProvider.get(), settingsDataStoreProvider.get());
    }

    private app.navigation3.PribeZaNotifier pribeZaNotifier() {
      return new app.navigation3.PribeZaNotifier(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sectionsRepositoryProvider.get());
    }

    /**
     * Each call builds a new ErrorMessageUseCase around the shared mainEvents flow. Many use cases
     * take one, so none of them share an instance.
     */
    private common.ErrorMessageUseCase errorMessageUseCase() {
      return new common.ErrorMessageUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), mainEventsProvider.get());
    }

    /**
     * In this class this method is reached only from case 30. Case 30 sits behind DoubleCheck, so
     * the component holds one AudioController. Each call here builds its own playback scope,
     * SpeechUseCases and MediaController future.
     */
    private audio.AudioController audioController() {
      return new audio.AudioController(playbackScope(), speechUseCases(), listenableFutureOfMediaController(), analyticsRepositoryProvider.get());
    }

    /**
     * Not cached. The DAO is obtained from the single InklDatabase each time it is asked for.
     * ArticleRepository is the only caller in this class.
     */
    private feeddb.FeedDao feedDao() {
      return ProvideFeedDaoFactory.provideFeedDao(inklDatabaseProvider.get());
    }

    /**
     * The serializer, the deserializer, ackArgsIntentFactory(), workDataSerializer() and
     * MediaNotificationProvider all receive the same DataCache instance from case 8.
     */
    private args.ReceivedActionSerializer receivedActionSerializer() {
      return new args.ReceivedActionSerializer(dataCacheProvider.get());
    }

    private args.AckArgsIntentFactory ackArgsIntentFactory() {
      return new args.AckArgsIntentFactory(dataCacheProvider.get());
    }

    /**
     * Like feedDao(), these four accessors are uncached and always derive from the one
     * InklDatabase held by inklDatabaseProvider.
     */
    private app.metadata.TagSink tagSink() {
      return modules.ProvideTagSinkFactory.provideTagSink(inklDatabaseProvider.get());
    }

    private app.content.ContentRepository contentRepository() {
      return modules.ProvideContentRepositoryFactory.provideContentRepository(inklDatabaseProvider.get());
    }

    private app.content.CrossRefStore crossRefStore() {
      return modules.ProvideCrossRefStoreFactory.provideCrossRefStore(inklDatabaseProvider.get());
    }

    private tagdb.CrossRefSource crossRefSource() {
      return modules.ProvideCrossRefSourceFactory.provideCrossRefSource(inklDatabaseProvider.get());
    }

    private background.BackgroundTasks backgroundTasks() {
      return new background.BackgroundTasks(pribeZaNotifier(), backgroundRefreshUseCase());
    }

    private alarms.AlarmUseCases alarmUseCases() {
      return new alarms.AlarmUseCases(scheduleAlarmsUseCase(), cancelAlarmsUseCase());
    }

    private speech.SpeechUseCases speechUseCases() {
      return new speech.SpeechUseCases(generateSpeechUrlUseCase());
    }

    private args.ReceivedActionDeserializer receivedActionDeserializer() {
      return new args.ReceivedActionDeserializer(dataCacheProvider.get());
    }

    private pribeza.PribeZaChannelSetup pribeZaChannelSetup() {
      return new pribeza.PribeZaChannelSetup(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private app.speech.GenerateSpeechUrlUseCase generateSpeechUrlUseCase() {
      return new app.speech.GenerateSpeechUrlUseCase(speechApiProvider.get());
    }

    /**
     * The worker map is rebuilt on every call. The SingleCheck providers inside it are the same
     * objects each time. In this class it is called only while the application is injected.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactory());
    }

    /**
     * Nothing is built here; each provider is only assigned. ApplicationProvider.get() reads the
     * sibling fields through the component when it runs, not when it is created, so the order of
     * these assignments does not matter as long as all of them are set before the first get(). The
     * order of the ids does not matter either. What does matter is that the id given to each field
     * matches the case in ApplicationProvider.get() that builds that field's type. The cast there
     * is unchecked, so a wrong id is not caught here. It surfaces later as a ClassCastException
     * wherever the value is first used as its declared type.
     */
    private void initialize(ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck builds the value on the first get() and returns that same instance afterwards,
      // even when threads race. Each of these fields is therefore one object per
      // ApplicationComponentImpl. A second component, from a second call to builder().build(),
      // would have its own set.
      appPreferencesProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 5));
      settingsDataStoreProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 4));
      mainEventsProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 6));
      apiServiceProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 3));
      articleApiProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 2));
      inklDatabaseProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 7));
      articleRepositoryProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 1));
      dataCacheProvider = DoubleCheck.provider(new ApplicationProvider<>(applicationComponent, 8));
      // The worker factories use SingleCheck rather than DoubleCheck. Each factory keeps only the
      // component reference, so building two under a race yields factories that behave the same
      // way.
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
     * The receiver gets a scope from coroutineScope(), not the application scope. AlarmUseCases
     * and BackgroundTasks are built fresh for each injection.
     */
    private InklBroadcastReceiver injectInklBroadcastReceiver2(InklBroadcastReceiver receiver) {
      backgroundreceiver.InklBroadcastReceiverMembers.injectCoroutineScope(receiver, coroutineScope());
      backgroundreceiver.InklBroadcastReceiverMembers.injectAlarmUseCases(receiver, alarmUseCases());
      backgroundreceiver.InklBroadcastReceiverMembers.injectBackgroundTasks(receiver, backgroundTasks());
      return receiver;
    }

    /**
     * Application members are injected in this order. Several of the objects fetched here sit
     * behind DoubleCheck providers, so this call is what first constructs the settings DataStore,
     * the database, the logging tree and the Firebase objects. Anything later asking for them gets
     * these same instances.
     */
    private MainApplication injectMainApplication2(MainApplication application) {
      MainApplicationMembers.injectWorkerFactory(application, hiltWorkerFactory());
      MainApplicationMembers.injectPushNotificationHandler(application, pushNotificationHandler());
      MainApplicationMembers.injectAlarmUseCases(application, alarmUseCases());
      MainApplicationMembers.injectApplicationScope(application, applicationScopeProvider.get());
      MainApplicationMembers.injectSendPingUseCase(application, sendPingUseCase());
      MainApplicationMembers.injectFirebaseAnalytics(application, firebaseAnalyticsProvider.get());
      MainApplicationMembers.injectCrashlytics(application, firebaseCrashlyticsProvider.get());
      MainApplicationMembers.injectSettingsDataStore(application, settingsDataStoreProvider.get());
      MainApplicationMembers.injectDatabase(application, inklDatabaseProvider.get());
      MainApplicationMembers.injectLogTree(application, logTreeProvider.get());
      MainApplicationMembers.injectPribeZaChannelSetup(application, pribeZaChannelSetup());
      return application;
    }

    /**
     * The deserializer and AckArgsIntentFactory injected here share the DataCache singleton with
     * the serializer used by the workers.
     */
    private NotificationActionBroadcastReceiver injectNotificationActionBroadcastReceiver2(NotificationActionBroadcastReceiver receiver) {
      notificationreceiver.NotificationReceiverMembers.injectReceivedActionDeserializer(receiver, receivedActionDeserializer());
      notificationreceiver.NotificationReceiverMembers.injectAckArgsIntentFactory(receiver, ackArgsIntentFactory());
      return receiver;
    }

    /**
     * Receives the very repository and DataCache instances that screens, workers and services
     * obtain from the DoubleCheck providers, so a reset acts on the objects already in use. Adding
     * a repository to the graph without adding it here leaves it out of this reset.
     */
    private common.RepositoriesResetUseCase repositoriesResetUseCase() {
      return new common.RepositoriesResetUseCase(apiServiceProvider.get(), userRepositoryProvider.get(), exploreRepositoryProvider.get(), sectionsRepositoryProvider.get(), articleRepositoryProvider.get(), tagRepositoryProvider.get(), authorRepositoryProvider.get(), dataCacheProvider.get());
    }

    /**
     * Uncached. Every call asks the factory for a MediaController future. In this class the only
     * caller is audioController().
     */
    private ListenableFuture<MediaController> listenableFutureOfMediaController() {
      return audiomodule.ProvideMediaControllerFactory.provideMediaController(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Uncached. AudioController, MediaNotificationProvider, MediaSessionCallback and
     * MainEventProcessor each receive the result of a separate factory call.
     */
    private CoroutineScope playbackScope() {
      return modules.ProvidePlaybackScopeFactory.providePlaybackScope(modules.ProvidePlaybackScopeContextFactory.providePlaybackScopeContext());
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call returns a new builder tied to this component. Every service built from it shares
      // this component's singletons.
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

    @Override
    public app.notifications2.PushNotificationShownUseCase pushNotificationShownUseCase() {
      return new app.notifications2.PushNotificationShownUseCase(analyticsRepositoryProvider.get(), notificationApiProvider.get(), settingsDataStoreProvider.get());
    }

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
      // Each call returns a new ArgsIntentFactory whose WorkDataSerializer wraps the shared
      // DataCache.
      return new app.args.ArgsIntentFactory(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), workDataSerializer());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a builder whose components all share this component's singletons.
      return new ActivityRetainedComponentBuilderImpl(applicationComponent);
    }

    @Override
    public void injectNotificationActionBroadcastReceiver(NotificationActionBroadcastReceiver receiver) {
      injectNotificationActionBroadcastReceiver2(receiver);
    }

    public app.args.WorkDataSerializer workDataSerializer() {
      return new app.args.WorkDataSerializer(dataCacheProvider.get());
    }

    /**
     * The module is stored before initialize() runs. The providers created there read
     * applicationContextModule through the component when they are first used.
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
        // Each id builds exactly one binding, and the ids run from 0 to 39 with no gaps.
        // Dependencies are always fetched back through the component, so a dependency held in a
        // DoubleCheck provider is reused, while one from a plain method is rebuilt for this object
        // alone. Because the object comes from an unchecked cast, the switch cannot tell whether
        // it suits the field that asked for it.
        switch (id) {
          case 0:
            // The factory captures the component, not its dependencies. articleRepository is
            // looked up each time a worker is created, which DoubleCheck resolves to the same
            // instance every time. receivedActionSerializer() is new for each worker.
            return (T) new WorkerAssistedFactory() {
              @Override
              public SaveArticleWorker create(Context context, WorkerParameters parameters) {
                return new SaveArticleWorker(context, parameters, applicationComponent.articleRepositoryProvider.get(),
                    applicationComponent.receivedActionSerializer());
              }
            };
          case 1:
            // coroutineScope() is called once here, so the single ArticleRepository keeps one
            // scope for its whole life. The content, feed, cross-reference and tag accessors all
            // come from the same InklDatabase.
            return (T) new app.article2.ArticleRepository(applicationComponent.coroutineScope(), applicationComponent.articleApiProvider.get(), applicationComponent.contentRepository(), applicationComponent.feedDao(), applicationComponent.crossRefSource(), applicationComponent.crossRefStore(),
                applicationComponent.tagSink());
          case 2:
            return (T) new article.remote.ArticleApi(applicationComponent.apiServiceProvider.get());
          case 3:
            // ApiService sits at the root of most of the graph. Every remote API binding takes it:
            // cases 2, 11, 13, 17, 21, 23, 25, 27, 29, 31 and 34 to 39. Building it first builds
            // the settings DataStore (case 4, which itself needs case 5) and the mainEvents flow
            // (case 6), the latter through sessionExpiredUseCase() and errorMessageUseCase(). None
            // of those reach back to ApiService. If a dependency that did were added, DoubleCheck
            // would call this case again before the first call finished, and get() would recurse
            // until the stack overflows.
            return (T) new ApiService(applicationComponent.settingsDataStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), applicationComponent.sessionExpiredUseCase(), applicationComponent.errorMessageUseCase(),
                applicationComponent.coroutineScope());
          case 4:
            // The DataStore needs AppPreferences (case 5), so building it also builds
            // AppPreferences. Every consumer of settingsDataStoreProvider gets this single
            // DataStore.
            return (T) settingsmodule.ProvideSettingsDataStoreFactory.provideSettingsDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), applicationComponent.appPreferencesProvider.get());
          case 5:
            return (T) new app.preferences.AppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
          case 6:
            // This is the one MutableSharedFlow behind every MainEventSender, MainEventUseCase,
            // MainEventCollector, OpenScreenUseCase and ErrorMessageUseCase. Events emitted
            // through any of them go into this one flow.
            return (T) mainmodule.ProvideMainEventsFactory.provideMainEvents();
          case 7:
            return (T) modules.ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
          case 8:
            // This single DataCache is shared by the serializer and deserializer, the intent
            // factories, WorkDataSerializer, MediaNotificationProvider and
            // RepositoriesResetUseCase.
            return (T) modules.ProvideDataCacheFactory.provideDataCache();
          case 9:
            // This mirrors case 0 for ShareArticleWorker, with the same lookup of the repository
            // at creation time and a new serializer per worker.
            return (T) new WorkerAssistedFactory() {
              @Override
              public ShareArticleWorker create(Context context, WorkerParameters parameters) {
                return new ShareArticleWorker(context, parameters,
                    applicationComponent.articleRepositoryProvider.get(), applicationComponent.receivedActionSerializer());
              }
            };
          case 10:
            // Building AnalyticsRepository also builds AnalyticsRemoteService, AnalyticsApi (case
            // 11), UserRepository (case 12) and both analytics SDK objects. Almost every screen
            // model depends on it, so this case runs early.
            return (T) new analytics.AnalyticsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), applicationComponent.analyticsRemoteService(), applicationComponent.facebookAnalyticsProvider.get(),
                applicationComponent.firebaseAnalyticsProvider.get(), applicationComponent.coroutineScope());
          case 11:
            return (T) new app.analytics2.AnalyticsApi(applicationComponent.apiServiceProvider.get());
          case 12:
            // UserRepository is built with a coroutineScope() result, ApiService and Crashlytics.
            // AuthenticateUseCase, MainActivity and many screens read this same instance.
            return (T) new app.user.repository.UserRepository(applicationComponent.coroutineScope(), applicationComponent.settingsDataStoreProvider.get(), applicationComponent.apiServiceProvider.get(),
                applicationComponent.userApiProvider.get(), applicationComponent.firebaseCrashlyticsProvider.get());
          case 13:
            return (T) new user.remote.UserApi(applicationComponent.apiServiceProvider.get());
          case 14:
            return (T) analyticsmodule.ProvideCrashlyticsFactory.provideCrashlytics();
          case 15:
            return (T) analyticsmodule.ProvideFacebookAnalyticsFactory.provideFacebookAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
          case 16:
            return (T) analyticsmodule.ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics();
          case 17:
            return (T) new app.notifications.NotificationApi(applicationComponent.apiServiceProvider.get());
          case 18:
            // This is the one shared application scope. MainApplication, ExploreRepository,
            // AuthorRepository and the article, tag and author delegates all hold this same
            // object.
            return (T) modules.ProvideApplicationScopeFactory.provideApplicationScope(modules.ProvideApplicationScopeContextFactory.provideApplicationScopeContext());
          case 19:
            // Both candidate trees are constructed before the factory is called, so
            // FirebaseCrashlytics is fetched whichever tree the factory returns.
            return (T) modules.ProvideLogTreeFactory.provideLogTree(applicationComponent.inklLogTree(), new logging.DebugLogTree());
          case 20:
            // SectionsRepository takes the ArticleRepository singleton, so building it also builds
            // the database and ApiService chain.
            return (T) new app.sections.SectionsRepository(applicationComponent.coroutineScope(), applicationComponent.sectionsApiProvider.get(), applicationComponent.articleRepositoryProvider.get());
          case 21:
            return (T) new sections.SectionsApi(applicationComponent.apiServiceProvider.get());
          case 22:
            // This case and case 26 take the shared application scope rather than
            // coroutineScope().
            return (T) new app.explore2.ExploreRepository(applicationComponent.applicationScopeProvider.get(), applicationComponent.exploreApiProvider.get());
          case 23:
            return (T) new app.explore.ExploreApi(applicationComponent.apiServiceProvider.get());
          case 24:
            return (T) new feature.tags.data.TagRepository(applicationComponent.coroutineScope(), applicationComponent.settingsDataStoreProvider.get(), applicationComponent.tagApiProvider.get());
          case 25:
            return (T) new tags.TagApi(applicationComponent.apiServiceProvider.get());
          case 26:
            return (T) new app.authors.AuthorRepository(applicationComponent.applicationScopeProvider.get(), applicationComponent.authorApiProvider.get(), applicationComponent.settingsDataStoreProvider.get());
          case 27:
            return (T) new app.authors.remote.AuthorApi(applicationComponent.apiServiceProvider.get());
          case 28:
            // AdvertisementsRepository depends on AnalyticsRepository, so building it also builds
            // the analytics chain.
            return (T) new talvevan.repository.AdvertisementsRepository(applicationComponent.coroutineScope(), applicationComponent.advertisementsApiProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
          case 29:
            return (T) new ads.AdvertisementsApi(applicationComponent.apiServiceProvider.get());
          case 30:
            // DoubleCheck around this case is what limits the component to one AudioController and
            // one MediaController future.
            return (T) audiomodule.ProvideAudioListenerFactory.provideAudioListener(applicationComponent.audioController());
          case 31:
            return (T) new speech.SpeechApi(applicationComponent.apiServiceProvider.get());
          case 32:
            // This flow is shared by TwitterAuthActivity, AuthScreenModel and every
            // MainEventHandler.
            return (T) authmodule.ProvideAuthCredentialsFactory.provideAuthCredentials();
          case 33:
            // One FacebookLoginManager is shared by MainEventProcessor and FacebookSignInUseCase.
            return (T) authmodule.ProvideFacebookLoginManagerFactory.provideFacebookLoginManager();
          case 34:
            return (T) new feedback.FeedbackApi(applicationComponent.apiServiceProvider.get());
          case 35:
            return (T) new app.caldetia.TorvaRixRepository(applicationComponent.coroutineScope(), applicationComponent.torvaRixApiProvider.get());
          case 36:
            return (T) new app.torvarix.TorvaRixApi(applicationComponent.apiServiceProvider.get());
          case 37:
            return (T) new membership.MembershipApi(applicationComponent.apiServiceProvider.get());
          case 38:
            return (T) new app.referral.remote.ReferralApi(applicationComponent.apiServiceProvider.get());
          case 39:
            return (T) new app.twitter.auth.TwitterLoginApi(applicationComponent.apiServiceProvider.get());
          // This fires only when get() runs with an id that has no case. Creating the provider
          // never checks the id.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * There is one instance per service built through ServiceComponentBuilderImpl. Application-wide
   * objects come from the parent through direct field access.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private Provider<com.telridex.app.feature_speech.domain.service.CustomMediaLayout> customMediaLayoutProvider;

    private final ServiceComponentImpl serviceComponent = this;

    private final ApplicationComponentImpl applicationComponent;

    /**
     * DoubleCheck makes CustomMediaLayout one instance per service component. It is not shared
     * across services.
     */
    private void initialize(Service serviceParam) {
      customMediaLayoutProvider = DoubleCheck.provider(new ServiceProvider<>(applicationComponent, serviceComponent, 0));
    }

    /**
     * PlaybackService and its MediaSessionCallback both call customMediaLayoutProvider.get(), so
     * they hold the same CustomMediaLayout whatever order these lines run in.
     */
    private PlaybackService injectPlaybackService2(PlaybackService service) {
      com.telridex.app.feature_speech.domain.service.PlaybackServiceMembers.injectAnalyticsRepository(service, applicationComponent.analyticsRepositoryProvider.get());
      com.telridex.app.feature_speech.domain.service.PlaybackServiceMembers.injectCustomMediaLayout(service, customMediaLayoutProvider.get());
      com.telridex.app.feature_speech.domain.service.PlaybackServiceMembers.injectNotificationProvider(service, mediaNotificationProvider());
      com.telridex.app.feature_speech.domain.service.PlaybackServiceMembers.injectSessionCallback(service, mediaSessionCallback());
      return service;
    }

    /**
     * Uncached. Each call gets its own playback scope but the shared DataCache.
     */
    private com.telridex.app.feature_speech.domain.service.MediaNotificationProvider mediaNotificationProvider() {
      return new com.telridex.app.feature_speech.domain.service.MediaNotificationProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), applicationComponent.dataCacheProvider.get(),
          applicationComponent.playbackScope());
    }

    private com.telridex.app.feature_speech.domain.service.MediaSessionCallback mediaSessionCallback() {
      return new com.telridex.app.feature_speech.domain.service.MediaSessionCallback(applicationComponent.playbackScope(), applicationComponent.analyticsRepositoryProvider.get(),
          applicationComponent.articleRepositoryProvider.get(), customMediaLayoutProvider.get(), applicationComponent.audioListenerProvider.get());
    }

    @Override
    public void injectPlaybackService(PlaybackService service) {
      injectPlaybackService2(service);
    }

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
        // Only id 0 is defined. Any other id throws AssertionError on get().
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) new com.telridex.app.feature_speech.domain.service.CustomMediaLayout(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
      }
    }
  }

  /**
   * There is one instance per retained activity scope. Activity components built from it share the
   * parent's singletons.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private final ActivityRetainedComponentImpl activityRetainedComponent = this;

    private final ApplicationComponentImpl applicationComponent;

    private void initialize() {
      // getActivityRetainedLifecycle() returns this same object on every call for this component.
      activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedProvider<>(applicationComponent, activityRetainedComponent, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder. Each activity component it builds is new, but all of them
      // point back to this retained component.
      return new ActivityComponentBuilderImpl(applicationComponent, activityRetainedComponent);
    }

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
        // Only id 0 is defined. Any other id throws AssertionError on get().
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * There is one instance per activity. Screen-model factories are cached per activity through
   * SingleCheck. Use cases and navigators are rebuilt on every call, from the parent's singletons
   * and from objects built just for them.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private Provider<app.referral.ui.ReferralInvitesScreenModel.Factory> referralInvitesScreenModelFactoryProvider;

    private Provider<feature.referral.contacts.ReferralContactsScreenModel.Factory> referralContactsScreenModelFactoryProvider;

    private Provider<feature.savedarticles.SavedArticlesScreenModel.Factory> savedArticlesScreenModelFactoryProvider;

    private Provider<sectionpager.SectionPagerScreenModel.Factory> sectionPagerScreenModelFactoryProvider;

    private Provider<app.velvibex.VelviBexScreenModel.Factory> velviBexScreenModelFactoryProvider;

    private Provider<app.settings.ui.SettingsScreenModel.Factory> settingsScreenModelFactoryProvider;

    private Provider<shortcuts.grid.ui.ShortcutsGridScreenModel.Factory> shortcutsGridScreenModelFactoryProvider;

    private Provider<app.tagsearch.TagPagingSourceFactory> tagPagingSourceFactoryProvider;

    private Provider<app.tagsearch2.TagSearchScreenModel.Factory> tagSearchScreenModelFactoryProvider;

    private Provider<app.feature.terms.TermsAcceptanceScreenModel.Factory> termsAcceptanceScreenModelFactoryProvider;

    private Provider<app.flags.ui.FlagsPreferences> flagsPreferencesProvider;

    private Provider<launch.ui.LaunchScreenModel> launchScreenModelProvider;

    private Provider<app.shortcuts.pager.ShortcutsPagerScreenModel> shortcutsPagerScreenModelProvider;

    private Provider<app.about.AboutScreenModel.Factory> aboutScreenModelFactoryProvider;

    private Provider<app.article.delegate.ArticleDelegateFactory> articleDelegateFactoryProvider;

    private Provider<feature.article.paging.ArticleItemPagingSource.Factory> articleItemPagingSourceFactoryProvider;

    private Provider<articlelist.ArticleListScreenModel.Factory> articleListScreenModelFactoryProvider;

    private Provider<tags2.TagDelegateFactory> tagDelegateFactoryProvider;

    private Provider<authors.delegate.AuthorDelegateFactory> authorDelegateFactoryProvider;

    private Provider<app.articlepage.ArticlePageScreenModel.Factory> articlePageScreenModelFactoryProvider;

    private Provider<app.ixdadex.IxdaDexScreenModel.Factory> ixdaDexScreenModelFactoryProvider;

    private Provider<auth.AuthScreenModel.Factory> authScreenModelFactoryProvider;

    private Provider<emailverification.EmailVerificationPresenter.Factory> emailVerificationPresenterFactoryProvider;

    private Provider<feature.explore.ui.ExploreScreenModel.Factory> exploreScreenModelFactoryProvider;

    private Provider<feedback3.FeedbackScreenModel.Factory> feedbackScreenModelFactoryProvider;

    private Provider<ui.FilterDetailsScreenModel.Factory> filterDetailsScreenModelFactoryProvider;

    private Provider<pelrotec.PelroTecScreenModel.Factory> pelroTecScreenModelFactoryProvider;

    private Provider<app.feature_home.ui.HomeScreenModel.Factory> homeScreenModelFactoryProvider;

    private Provider<app.imagezoom.ImageZoomScreenModel.Factory> imageZoomScreenModelFactoryProvider;

    private Provider<evnezo.EvneZoScreenModel.Factory> evneZoScreenModelFactoryProvider;

    private Provider<purchases.PurchasesManager.PurchasesManagerFactory> purchasesManagerFactoryProvider;

    private Provider<app.membership.ui.MembershipScreenModel.Factory> membershipScreenModelFactoryProvider;

    private Provider<app.pribeza.ui.PribeZaScreenModel.Factory> pribeZaScreenModelFactoryProvider;

    private Provider<app.torvarix.ui.TorvaRixScreenModel.Factory> torvaRixScreenModelFactoryProvider;

    private Provider<app.shortcuts.publisherlist.PublisherListScreenModel.Factory> publisherListScreenModelFactoryProvider;

    private Provider<feature.recommend.ui.RecommendScreenModel.Factory> recommendScreenModelFactoryProvider;

    private final ActivityComponentImpl activityComponent = this;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private membership.PurchaseMembershipUseCase purchaseMembershipUseCase() {
      return new membership.PurchaseMembershipUseCase(membershipRemoteService(), applicationComponent.analyticsRepositoryProvider.get(), refreshMembershipUseCase(), openScreenUseCase());
    }

    /**
     * Not cached. MainEventProcessor, MainEventDelegates, HomeUseCases and AuthUseCases each hold
     * a separate MainEventHandler. What they share comes only from the parent's singletons.
     */
    private mainevents.MainEventHandler mainEventHandler() {
      return new mainevents.MainEventHandler(mainEventCollector(), mainEventActions(), applicationComponent.authCredentialsProvider.get(), applicationComponent.mainEventsProvider.get());
    }

    private prompts.ShowPromptUseCase showPromptUseCase() {
      return new prompts.ShowPromptUseCase(openScreenUseCase(), applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.settingsDataStoreProvider.get(), mainEventUseCase());
    }

    private mainevents.MainEventActions mainEventActions() {
      return new mainevents.MainEventActions(applicationComponent.sessionExpiredUseCase(), articleNavigator(), pribeZaNavigator(), membershipNavigator(), recommendNavigator(), openScreenUseCase());
    }

    private membership.RefreshMembershipUseCase refreshMembershipUseCase() {
      return new membership.RefreshMembershipUseCase(applicationComponent.userApiProvider.get(), applicationComponent.userRepositoryProvider.get(), applicationComponent.repositoriesResetUseCase());
    }

    /**
     * The processor and the handler built inside it each get their own MainEventCollector over the
     * same flow. The processor's scope comes from playbackScope(), not from the application scope.
     */
    private mainevents.MainEventProcessor mainEventProcessor() {
      return new mainevents.MainEventProcessor(applicationComponent.playbackScope(), applicationComponent.mainEventsProvider.get(), mainEventCollector(), mainEventHandler(), applicationComponent.facebookLoginManagerProvider.get());
    }

    private auth.LoginUseCase loginUseCase() {
      return new auth.LoginUseCase(authApi());
    }

    private recommendapp.RecommendAppUseCases recommendAppUseCases() {
      return new recommendapp.RecommendAppUseCases(shareAppUseCase(), rateAppUseCase());
    }

    private homeactions.HomeUseCases homeUseCases() {
      return new homeactions.HomeUseCases(mainEventHandler(), showPromptUseCase(), membershipNavigator(), promptPreferences(), userStatusUseCase());
    }

    private app.referral2.ReferralUseCases referralUseCases() {
      return new app.referral2.ReferralUseCases(getInvitesUseCase(), sendInviteUseCase(), getReferralCodeUseCase(), shareReferralUseCase(), referralEventUseCase(), contactsReader(), referralNavigator());
    }

    private void initialize(Activity activityParam) {
      // SingleCheck caches each factory for the lifetime of this activity component. Under a
      // concurrent first get() it may run the delegate more than once. The factories built in
      // ActivitySwitchingProvider hold nothing but the two component references, so an extra build
      // only costs an extra object. Each create() still makes a new screen model.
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
      // These three providers have no caching wrapper. Every get() builds a new FlagsPreferences,
      // LaunchScreenModel or ShortcutsPagerScreenModel. They are exposed through screenModels(),
      // whose caller receives the providers rather than instances.
      flagsPreferencesProvider = new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 33);
      launchScreenModelProvider = new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 34);
      shortcutsPagerScreenModelProvider = new ActivitySwitchingProvider<>(applicationComponent, activityRetainedComponent, activityComponent, 35);
    }

    private app.referral2.SendInviteUseCase sendInviteUseCase() {
      return new app.referral2.SendInviteUseCase(applicationComponent.referralApiProvider.get(), applicationComponent.errorMessageUseCase());
    }

    /**
     * UserRepository and the settings DataStore are the parent's singletons. mainEventDelegates()
     * builds new objects for each injection.
     */
    private MainActivity injectMainActivity2(MainActivity activity) {
      com.telridex.app.feature_main.ui.MainActivityMembers.injectMainEventDelegates(activity, mainEventDelegates());
      com.telridex.app.feature_main.ui.MainActivityMembers.injectUserRepository(activity, applicationComponent.userRepositoryProvider.get());
      com.telridex.app.feature_main.ui.MainActivityMembers.injectSettingsDataStore(activity, applicationComponent.settingsDataStoreProvider.get());
      return activity;
    }

    private membership.RestorePurchasesUseCase restorePurchasesUseCase() {
      return new membership.RestorePurchasesUseCase(membershipRemoteService(), applicationComponent.analyticsRepositoryProvider.get(), homeNavigator(), refreshMembershipUseCase(), applicationComponent.errorMessageUseCase());
    }

    private NotificationActionHandlerActivity injectNotificationActionHandlerActivity2(NotificationActionHandlerActivity activity) {
      com.telridex.app.feature_notifications.ui.NotificationActionHandlerMembers.injectArticleRepository(activity, applicationComponent.articleRepositoryProvider.get());
      com.telridex.app.feature_notifications.ui.NotificationActionHandlerMembers.injectReceivedActionReader(activity, receivedActionReader());
      return activity;
    }

    private app.velvibex.usecases.SaveSectionOrderUseCase saveSectionOrderUseCase() {
      return new app.velvibex.usecases.SaveSectionOrderUseCase(applicationComponent.errorMessageUseCase(), applicationComponent.sectionsRepositoryProvider.get());
    }

    private TwitterAuthActivity injectTwitterAuthActivity2(TwitterAuthActivity activity) {
      com.telridex.app.feature_auth.ui.twitter.TwitterAuthActivityMembers.injectTwitterSignInUseCase(activity, twitterSignInUseCase());
      com.telridex.app.feature_auth.ui.twitter.TwitterAuthActivityMembers.injectAuthCredentials(activity, applicationComponent.authCredentialsProvider.get());
      return activity;
    }

    private saved.OpenSavedArticleUseCase openSavedArticleUseCase() {
      return new saved.OpenSavedArticleUseCase(openArticleUseCase());
    }

    private launchactions.LaunchUseCases launchUseCases() {
      return new launchactions.LaunchUseCases(applicationComponent.sessionExpiredUseCase(), authenticateUseCase(), registerPushTokenUseCase(), homeNavigator(), mainEventCollector());
    }

    private exploreactions.ExploreArticlesUseCase exploreArticlesUseCase() {
      return new exploreactions.ExploreArticlesUseCase(applicationComponent.articleRepositoryProvider.get());
    }

    private sectionorder.GetSectionsUseCase getSectionsUseCase() {
      return new sectionorder.GetSectionsUseCase(applicationComponent.sectionsRepositoryProvider.get());
    }

    private tagsearchactions.SearchTagsUseCase searchTagsUseCase() {
      return new tagsearchactions.SearchTagsUseCase(applicationComponent.tagRepositoryProvider.get());
    }

    /**
     * mainEventProcessor() builds its own MainEventHandler and MainEventCollector. The handler
     * passed as the second argument here is a separate instance. The two share only the singleton
     * flows and the FacebookLoginManager, not any state held in the handler objects themselves.
     */
    private mainevents.MainEventDelegates mainEventDelegates() {
      return new mainevents.MainEventDelegates(mainEventProcessor(), mainEventHandler());
    }

    private sectionactions.SectionArticleUseCase sectionArticleUseCase() {
      return new sectionactions.SectionArticleUseCase(openArticleUseCase());
    }

    private articleactions.ReportArticleUseCase reportArticleUseCase() {
      return new articleactions.ReportArticleUseCase(applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.articleApiProvider.get());
    }

    private app.velvibex.usecases.VelviBexUseCases velviBexUseCases() {
      return new app.velvibex.usecases.VelviBexUseCases(getSectionsUseCase(), saveSectionOrderUseCase());
    }

    private membershipremote.MembershipRemoteService membershipRemoteService() {
      return new membershipremote.MembershipRemoteService(applicationComponent.membershipApiProvider.get());
    }

    private app.feedback.domain.SendFeedbackUseCase sendFeedbackUseCase() {
      return new app.feedback.domain.SendFeedbackUseCase(applicationComponent.userRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.feedbackApiProvider.get(), applicationComponent.errorMessageUseCase());
    }

    private app.membership2.MembershipUseCases membershipUseCases() {
      return new app.membership2.MembershipUseCases(purchaseMembershipUseCase(), syncMembershipUseCase(), updateMembershipUseCase(), restorePurchasesUseCase(), webPageNavigator(), openScreenUseCase(), authNavigator(), requestPasswordResetUseCase(), saveCredentialsUseCase(), manageSubscriptionUseCase(), applicationComponent.errorMessageUseCase());
    }

    private referral.GetReferralCodeUseCase getReferralCodeUseCase() {
      return new referral.GetReferralCodeUseCase(applicationComponent.referralApiProvider.get());
    }

    private pribeza.PribeZaUseCases pribeZaUseCases() {
      return new pribeza.PribeZaUseCases(articleNavigator(), homeNavigator());
    }

    private articleactions.LikeArticleUseCase likeArticleUseCase() {
      return new articleactions.LikeArticleUseCase(applicationComponent.articleApiProvider.get(), applicationComponent.errorMessageUseCase());
    }

    private notificationsettings.NotificationSettingsNavigator notificationSettingsNavigator() {
      return new notificationsettings.NotificationSettingsNavigator(applicationComponent.mainEventSender());
    }

    private settingsactions.SettingsUseCases settingsUseCases() {
      return new settingsactions.SettingsUseCases(membershipNavigator(), recommendNavigator(), referralSettingsNavigator(), openAccountUseCase(), pribeZaNavigator(), manageFollowsUseCase(), feedbackNavigator(), sectionsNavigator(), torvaRixSettingsNavigator(), notificationSettingsNavigator(), webPageNavigator(), applicationComponent.pribeZaNotifier(), termsNavigator(), settingsLogOutUseCase(),
          updateSettingUseCase(), logOutUseCase(), aboutNavigator(), showPromptUseCase());
    }

    private referral.ReferralEventUseCase referralEventUseCase() {
      return new referral.ReferralEventUseCase(mainEventUseCase());
    }

    private app.article.usecase.ShareArticleUseCase shareArticleUseCase() {
      return new app.article.usecase.ShareArticleUseCase(mainEventUseCase(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private articleactions.OpenArticleScreenUseCase openArticleScreenUseCase() {
      return new articleactions.OpenArticleScreenUseCase(openScreenUseCase());
    }

    private recommendapp.RateAppUseCase rateAppUseCase() {
      return new recommendapp.RateAppUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), applicationComponent.userRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get(), mainEventUseCase());
    }

    private articleactions.OpenArticleUseCase openArticleUseCase() {
      return new articleactions.OpenArticleUseCase(articleNavigator(), openScreenUseCase(), recommendNavigator(), membershipNavigator());
    }

    private referral.ShareReferralUseCase shareReferralUseCase() {
      return new referral.ShareReferralUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), applicationComponent.analyticsRepositoryProvider.get(), mainEventUseCase());
    }

    private follow.FollowUseCase followUseCase() {
      return new follow.FollowUseCase(applicationComponent.apiServiceProvider.get(), applicationComponent.mainEventSender());
    }

    private shortcutsactions.ShortcutsUseCases shortcutsUseCases() {
      return new shortcutsactions.ShortcutsUseCases(pelroTecNavigator(), pribeZaNavigator(), manageFollowsUseCase(), savedShortcutUseCase(), publisherNavigator(), applicationComponent.errorMessageUseCase());
    }

    private articleactions.ArticleNavigator articleNavigator() {
      return new articleactions.ArticleNavigator(applicationComponent.mainEventSender());
    }

    private homeuser.UserStatusUseCase userStatusUseCase() {
      return new homeuser.UserStatusUseCase(applicationComponent.userRepositoryProvider.get(), fetchUserUseCase());
    }

    private authoractions.FollowAuthorUseCase followAuthorUseCase() {
      return new authoractions.FollowAuthorUseCase(followUseCase(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private prompts.PromptPreferences promptPreferences() {
      return new prompts.PromptPreferences(applicationComponent.settingsDataStoreProvider.get());
    }

    private common.OpenScreenUseCase openScreenUseCase() {
      return new common.OpenScreenUseCase(applicationComponent.mainEventsProvider.get(), applicationComponent.userRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private account.LogOutUseCase logOutUseCase() {
      return new account.LogOutUseCase(applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.settingsDataStoreProvider.get(), applicationComponent.sessionExpiredUseCase(), applicationComponent.repositoriesResetUseCase());
    }

    private termsactions.AcceptTermsUseCase acceptTermsUseCase() {
      return new termsactions.AcceptTermsUseCase(applicationComponent.userApiProvider.get(), applicationComponent.errorMessageUseCase(), applicationComponent.userRepositoryProvider.get(), homeNavigator());
    }

    private app.feedback.domain.FeedbackNavigator feedbackNavigator() {
      return new app.feedback.domain.FeedbackNavigator(applicationComponent.mainEventSender());
    }

    private common.MainEventUseCase mainEventUseCase() {
      return new common.MainEventUseCase(applicationComponent.mainEventsProvider.get());
    }

    private account.FetchUserUseCase fetchUserUseCase() {
      return new account.FetchUserUseCase(applicationComponent.userApiProvider.get(), applicationComponent.userRepositoryProvider.get());
    }

    private app.navigation5.TorvaRixNavigator torvaRixNavigator() {
      return new app.navigation5.TorvaRixNavigator(applicationComponent.mainEventSender());
    }

    private tagsearchactions.TagSearchUseCases tagSearchUseCases() {
      return new tagsearchactions.TagSearchUseCases(followTagUseCase(), searchTagsUseCase());
    }

    private args.ReceivedActionReader receivedActionReader() {
      return new args.ReceivedActionReader(applicationComponent.receivedActionDeserializer());
    }

    private aboutnav.AboutNavigator aboutNavigator() {
      return new aboutnav.AboutNavigator(applicationComponent.mainEventSender());
    }

    private articleactions.SaveArticleUseCase saveArticleUseCase() {
      return new articleactions.SaveArticleUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), applicationComponent.errorMessageUseCase(), applicationComponent.articleRepositoryProvider.get());
    }

    private follow.OpenListArticleUseCase openListArticleUseCase() {
      return new follow.OpenListArticleUseCase(openArticleUseCase());
    }

    private followedtagsactions.PelroTecNavigator pelroTecNavigator() {
      return new followedtagsactions.PelroTecNavigator(applicationComponent.mainEventSender());
    }

    private authoractions.GetAuthorUseCase getAuthorUseCase() {
      return new authoractions.GetAuthorUseCase(applicationComponent.authorRepositoryProvider.get());
    }

    private articlepageactions.ArticlePageUseCases articlePageUseCases() {
      return new articlepageactions.ArticlePageUseCases(openArticleLinkUseCase(), articleNavigator(), getArticleUseCase(), reportArticleUseCase(), membershipNavigator(), imageZoomNavigator());
    }

    private settingsactions.OpenAccountUseCase openAccountUseCase() {
      return new settingsactions.OpenAccountUseCase(applicationComponent.userRepositoryProvider.get(), openScreenUseCase());
    }

    private publisheractions.BlockPublisherUseCase blockPublisherUseCase() {
      return new publisheractions.BlockPublisherUseCase(applicationComponent.torvaRixRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private articlepageractions.IxdaDexUseCases ixdaDexUseCases() {
      return new articlepageractions.IxdaDexUseCases(pagerTutorialUseCase());
    }

    private homeactions.HomeNavigator homeNavigator() {
      return new homeactions.HomeNavigator(applicationComponent.mainEventSender());
    }

    private articleactions.MarkArticleReadUseCase markArticleReadUseCase() {
      return new articleactions.MarkArticleReadUseCase(applicationComponent.articleRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private auth.AuthenticateUseCase authenticateUseCase() {
      return new auth.AuthenticateUseCase(authApi(), applicationComponent.settingsDataStoreProvider.get(), applicationComponent.userRepositoryProvider.get(),
          applicationComponent.firebaseCrashlyticsProvider.get());
    }

    private imagezoomnav.ImageZoomNavigator imageZoomNavigator() {
      return new imagezoomnav.ImageZoomNavigator(applicationComponent.mainEventSender());
    }

    private tagactions.GetTagUseCase getTagUseCase() {
      return new tagactions.GetTagUseCase(applicationComponent.tagRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    /**
     * A new AuthApi wrapper is built per call, always around the single ApiService. LoginUseCase,
     * AuthenticateUseCase and the other auth use cases each hold their own.
     */
    private auth.api.AuthApi authApi() {
      return new auth.api.AuthApi(applicationComponent.apiServiceProvider.get());
    }

    private launchactions.LaunchNavigator launchNavigator() {
      return new launchactions.LaunchNavigator(applicationComponent.mainEventSender());
    }

    private pushnotifications.RegisterPushTokenUseCase registerPushTokenUseCase() {
      return new pushnotifications.RegisterPushTokenUseCase(applicationComponent.notificationApiProvider.get(), applicationComponent.settingsDataStoreProvider.get());
    }

    private auth.AuthUseCases authUseCases() {
      return new auth.AuthUseCases(mainEventHandler(), webPageNavigator(), authNavigator(), requestPasswordResetUseCase(), signUpUseCase(), saveCredentialsUseCase(), completeSignInUseCase(), socialSignInUseCase(), applicationComponent.errorMessageUseCase(), loginUseCase(), facebookSignInUseCase(), checkEmailUseCase());
    }

    private webpagenav.WebPageNavigator webPageNavigator() {
      return new webpagenav.WebPageNavigator(applicationComponent.mainEventSender());
    }

    private account.UpdateFollowsUseCase updateFollowsUseCase() {
      return new account.UpdateFollowsUseCase(applicationComponent.userApiProvider.get(), applicationComponent.userRepositoryProvider.get(), applicationComponent.errorMessageUseCase());
    }

    private auth.RequestPasswordResetUseCase requestPasswordResetUseCase() {
      return new auth.RequestPasswordResetUseCase(authApi());
    }

    private membership.MembershipNavigator membershipNavigator() {
      return new membership.MembershipNavigator(applicationComponent.mainEventSender());
    }

    private account.UpdateMembershipUseCase updateMembershipUseCase() {
      return new account.UpdateMembershipUseCase(applicationComponent.userApiProvider.get(), applicationComponent.errorMessageUseCase(), applicationComponent.userRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private auth.FacebookSignInUseCase facebookSignInUseCase() {
      return new auth.FacebookSignInUseCase(applicationComponent.facebookLoginManagerProvider.get(), applicationComponent.mainEventsProvider.get());
    }

    private pribeza.PribeZaNavigator pribeZaNavigator() {
      return new pribeza.PribeZaNavigator(applicationComponent.mainEventSender());
    }

    private account.SyncMembershipUseCase syncMembershipUseCase() {
      return new account.SyncMembershipUseCase(applicationComponent.userApiProvider.get(), applicationComponent.userRepositoryProvider.get(), applicationComponent.errorMessageUseCase(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private auth.SignUpUseCase signUpUseCase() {
      return new auth.SignUpUseCase(authApi(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private newsfiltersnav.TorvaRixSettingsNavigator torvaRixSettingsNavigator() {
      return new newsfiltersnav.TorvaRixSettingsNavigator(applicationComponent.mainEventSender());
    }

    private auth.VerifyEmailUseCase verifyEmailUseCase() {
      return new auth.VerifyEmailUseCase(authApi(), completeSignInUseCase(), applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.errorMessageUseCase());
    }

    private articlepageractions.PagerTutorialUseCase pagerTutorialUseCase() {
      return new articlepageractions.PagerTutorialUseCase(applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.settingsDataStoreProvider.get());
    }

    private membership.ManageSubscriptionUseCase manageSubscriptionUseCase() {
      return new membership.ManageSubscriptionUseCase(openScreenUseCase());
    }

    private recommendapp.ShareAppUseCase shareAppUseCase() {
      return new recommendapp.ShareAppUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), applicationComponent.userRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.errorMessageUseCase());
    }

    private publisheractions.FollowPublisherUseCase followPublisherUseCase() {
      return new publisheractions.FollowPublisherUseCase(followUseCase(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private exploreactions.ExploreUseCases exploreUseCases() {
      return new exploreactions.ExploreUseCases(membershipNavigator(), pribeZaNavigator(), followUseCase(), articleNavigator(), openArticleUseCase(), exploreArticlesUseCase());
    }

    private publisheractions.PublisherNavigator publisherNavigator() {
      return new publisheractions.PublisherNavigator(applicationComponent.mainEventSender());
    }

    private feature.shortcuts.pelrotec.PelroTecUseCases pelroTecUseCases() {
      return new feature.shortcuts.pelrotec.PelroTecUseCases(followTagUseCase(), tagSearchNavigator(), getPelroTecUseCase(), updateFollowsUseCase());
    }

    private settingsactions.ManageFollowsUseCase manageFollowsUseCase() {
      return new settingsactions.ManageFollowsUseCase(followUseCase());
    }

    private articlepageactions.GetArticleUseCase getArticleUseCase() {
      return new articlepageactions.GetArticleUseCase(applicationComponent.articleRepositoryProvider.get());
    }

    private recommendapp.RecommendNavigator recommendNavigator() {
      return new recommendapp.RecommendNavigator(applicationComponent.mainEventSender());
    }

    private referral.ContactsReader contactsReader() {
      return new referral.ContactsReader(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
    }

    private referral.ReferralNavigator referralNavigator() {
      return new referral.ReferralNavigator(applicationComponent.mainEventSender());
    }

    private feature.shortcuts.pelrotec.GetPelroTecUseCase getPelroTecUseCase() {
      return new feature.shortcuts.pelrotec.GetPelroTecUseCase(applicationComponent.tagRepositoryProvider.get());
    }

    private referral.ReferralSettingsNavigator referralSettingsNavigator() {
      return new referral.ReferralSettingsNavigator(applicationComponent.mainEventSender());
    }

    private app.referral2.GetInvitesUseCase getInvitesUseCase() {
      return new app.referral2.GetInvitesUseCase(applicationComponent.referralApiProvider.get());
    }

    private saved.SavedShortcutUseCase savedShortcutUseCase() {
      return new saved.SavedShortcutUseCase(followUseCase());
    }

    private twitter.TwitterLoginService twitterLoginService() {
      // Each call constructs its own TwitterTokenStore, so every TwitterSignInUseCase, and
      // therefore every TwitterAuthActivity injection, gets a separate store.
      return new twitter.TwitterLoginService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), applicationComponent.twitterLoginApiProvider.get(), new twitter.TwitterTokenStore());
    }

    private sectionorder.SectionsNavigator sectionsNavigator() {
      return new sectionorder.SectionsNavigator(applicationComponent.mainEventSender());
    }

    private auth.TwitterSignInUseCase twitterSignInUseCase() {
      return new auth.TwitterSignInUseCase(twitterLoginService());
    }

    private tagactions.OpenTagUseCase openTagUseCase() {
      return new tagactions.OpenTagUseCase(openScreenUseCase());
    }

    private settingsactions.UpdateSettingUseCase updateSettingUseCase() {
      return new settingsactions.UpdateSettingUseCase(applicationComponent.settingsDataStoreProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private tagactions.FollowTagUseCase followTagUseCase() {
      return new tagactions.FollowTagUseCase(followUseCase(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private settingsactions.SettingsLogOutUseCase settingsLogOutUseCase() {
      // Logging out from settings combines LogOutUseCase with a direct RepositoriesResetUseCase.
      // Both reset paths act on the parent's singleton repositories.
      return new settingsactions.SettingsLogOutUseCase(logOutUseCase(), launchNavigator(), applicationComponent.settingsDataStoreProvider.get(), applicationComponent.repositoriesResetUseCase());
    }

    private tagsearchactions.TagSearchNavigator tagSearchNavigator() {
      return new tagsearchactions.TagSearchNavigator(applicationComponent.mainEventSender());
    }

    private auth.CheckEmailUseCase checkEmailUseCase() {
      return new auth.CheckEmailUseCase(authApi());
    }

    private termsactions.TermsNavigator termsNavigator() {
      return new termsactions.TermsNavigator(applicationComponent.mainEventSender());
    }

    private auth.SocialSignInUseCase socialSignInUseCase() {
      return new auth.SocialSignInUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), applicationComponent.errorMessageUseCase());
    }

    private articlepageactions.OpenArticleLinkUseCase openArticleLinkUseCase() {
      return new articlepageactions.OpenArticleLinkUseCase(articleNavigator(), openScreenUseCase());
    }

    private auth.SaveCredentialsUseCase saveCredentialsUseCase() {
      return new auth.SaveCredentialsUseCase(applicationComponent.settingsDataStoreProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
    }

    private auth.AuthNavigator authNavigator() {
      return new auth.AuthNavigator(applicationComponent.mainEventSender());
    }

    private auth.CompleteSignInUseCase completeSignInUseCase() {
      // CompleteSignInUseCase also resets the repositories, so a fresh sign-in drops state cached
      // in the singletons.
      return new auth.CompleteSignInUseCase(applicationComponent.settingsDataStoreProvider.get(), applicationComponent.analyticsRepositoryProvider.get(), launchNavigator(), applicationComponent.repositoriesResetUseCase());
    }

    private mainevents.MainEventCollector mainEventCollector() {
      return new mainevents.MainEventCollector(applicationComponent.mainEventsProvider.get());
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivity2(activity);
    }

    @Override
    public Map<Class<? extends ScreenModel>, Provider<ScreenModel>> screenModels() {
      return ImmutableMap.<Class<? extends ScreenModel>, Provider<ScreenModel>>of(app.flags.ui.FlagsPreferences.class, (Provider) flagsPreferencesProvider, launch.ui.LaunchScreenModel.class, (Provider) launchScreenModelProvider, app.shortcuts.pager.ShortcutsPagerScreenModel.class, (Provider) shortcutsPagerScreenModelProvider);
    }

    @Override
    public void injectNotificationActionHandlerActivity(NotificationActionHandlerActivity activity) {
      injectNotificationActionHandlerActivity2(activity);
    }

    @Override
    public void injectTwitterAuthActivity(TwitterAuthActivity activity) {
      injectTwitterAuthActivity2(activity);
    }

    @Override
    public Map<Class<? extends ScreenModelFactory>, Provider<ScreenModelFactory>> screenModelFactories() {
      // Exactly 27 entries follow. The expected size is only a capacity hint and does not limit
      // the map, but build() throws IllegalArgumentException if the same key is put twice. A new
      // map is built on every call, yet its values are the SingleCheck providers cached in this
      // component, so repeated lookups return the same factory. The helper factories (ids 2, 3, 5,
      // 6, 18 and 31) have no key here. They are reached only through other factories in this
      // component.
      return ImmutableMap.<Class<? extends ScreenModelFactory>, Provider<ScreenModelFactory>>builderWithExpectedSize(27)
          .put(app.about.AboutScreenModel.Factory.class, (Provider) aboutScreenModelFactoryProvider)
          .put(articlelist.ArticleListScreenModel.Factory.class, (Provider) articleListScreenModelFactoryProvider)
          .put(app.articlepage.ArticlePageScreenModel.Factory.class, (Provider) articlePageScreenModelFactoryProvider)
          .put(app.ixdadex.IxdaDexScreenModel.Factory.class, (Provider) ixdaDexScreenModelFactoryProvider)
          .put(auth.AuthScreenModel.Factory.class, (Provider) authScreenModelFactoryProvider)
          .put(emailverification.EmailVerificationPresenter.Factory.class, (Provider) emailVerificationPresenterFactoryProvider)
          .put(feature.explore.ui.ExploreScreenModel.Factory.class, (Provider) exploreScreenModelFactoryProvider)
          .put(feedback3.FeedbackScreenModel.Factory.class, (Provider) feedbackScreenModelFactoryProvider)
          .put(ui.FilterDetailsScreenModel.Factory.class, (Provider) filterDetailsScreenModelFactoryProvider)
          .put(pelrotec.PelroTecScreenModel.Factory.class, (Provider) pelroTecScreenModelFactoryProvider)
          .put(app.feature_home.ui.HomeScreenModel.Factory.class, (Provider) homeScreenModelFactoryProvider)
          .put(app.imagezoom.ImageZoomScreenModel.Factory.class, (Provider) imageZoomScreenModelFactoryProvider)
          .put(evnezo.EvneZoScreenModel.Factory.class, (Provider) evneZoScreenModelFactoryProvider)
          .put(app.membership.ui.MembershipScreenModel.Factory.class, (Provider) membershipScreenModelFactoryProvider)
          .put(app.pribeza.ui.PribeZaScreenModel.Factory.class, (Provider) pribeZaScreenModelFactoryProvider)
          .put(app.torvarix.ui.TorvaRixScreenModel.Factory.class, (Provider) torvaRixScreenModelFactoryProvider)
          .put(app.shortcuts.publisherlist.PublisherListScreenModel.Factory.class, (Provider) publisherListScreenModelFactoryProvider)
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
        switch (id) {
          // Ids run from 0 to 35. Ids 2, 3, 5, 6, 18 and 31 are helper factories used only by
          // other cases here. Ids 33 to 35 build screen models directly.
          case 0:
            return (T) new app.about.AboutScreenModel.Factory() {
              @Override
              public app.about.AboutScreenModel create(about.AboutScreen.Args screenArgs) {
                return new app.about.AboutScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(), activityComponent.recommendNavigator());
              }
            };
          case 1:
            return (T) new articlelist.ArticleListScreenModel.Factory() {
              @Override
              public articlelist.ArticleListScreenModel create(articlelist.ArticleListScreen.Args screenArgs) {
                // The delegate and paging-source factories come from SingleCheck providers, so
                // every screen model in this activity receives the same factory objects.
                return new articlelist.ArticleListScreenModel(screenArgs, activityComponent.articleDelegateFactoryProvider.get(),
                    applicationComponent.articleRepositoryProvider.get(), applicationComponent.audioListenerProvider.get(),
                    activityComponent.articleItemPagingSourceFactoryProvider.get(), activityComponent.openListArticleUseCase());
              }
            };
          case 2:
            return (T) new app.article.delegate.ArticleDelegateFactory() {
              @Override
              public app.article.delegate.ArticleDelegate create(Function0<screen.ScreenScope> scopeProvider) {
                // The delegate gets the shared application scope plus a lazy supplier of the
                // screen scope. The use cases are rebuilt for every delegate.
                return new app.article.delegate.ArticleDelegate(scopeProvider, applicationComponent.applicationScopeProvider.get(),
                    applicationComponent.articleRepositoryProvider.get(), activityComponent.openArticleScreenUseCase(),
                    activityComponent.markArticleReadUseCase(), activityComponent.likeArticleUseCase(), activityComponent.shareArticleUseCase(),
                    activityComponent.saveArticleUseCase(), activityComponent.followPublisherUseCase(),
                    applicationComponent.advertisementsRepositoryProvider.get());
              }
            };
          case 3:
            return (T) new feature.article.paging.ArticleItemPagingSource.Factory() {
              @Override
              public feature.article.paging.ArticleItemPagingSource create(List<articleitemmodels.ArticleItem> items, paging.PageCursor pageCursor, screen.ScreenScope screenScope, boolean flag) {
                // The four create() arguments are passed through in the same order, followed by
                // the singleton repositories.
                return new feature.article.paging.ArticleItemPagingSource(items, pageCursor, screenScope, flag, applicationComponent.analyticsRepositoryProvider.get(),
                    applicationComponent.advertisementsRepositoryProvider.get(), applicationComponent.articleRepositoryProvider.get(),
                    applicationComponent.userRepositoryProvider.get());
              }
            };
          case 4:
            return (T) new app.articlepage.ArticlePageScreenModel.Factory() {
              @Override
              public app.articlepage.ArticlePageScreenModel create(app.articlepage.ArticlePageScreenModel.Args screenArgs) {
                return new app.articlepage.ArticlePageScreenModel(screenArgs, activityComponent.articleDelegateFactoryProvider.get(),
                    activityComponent.tagDelegateFactoryProvider.get(), activityComponent.authorDelegateFactoryProvider.get(),
                    applicationComponent.audioListenerProvider.get(), activityComponent.articlePageUseCases(),
                    applicationComponent.articleRepositoryProvider.get());
              }
            };
          case 5:
            return (T) new tags2.TagDelegateFactory() {
              @Override
              public tags2.TagDelegate create(Function0<screen.ScreenScope> scopeProvider) {
                // This uses the same pattern as the article delegate: the shared application
                // scope, a lazy screen scope, and use cases rebuilt for each delegate.
                return new tags2.TagDelegate(scopeProvider, applicationComponent.applicationScopeProvider.get(),
                    applicationComponent.tagRepositoryProvider.get(), activityComponent.openTagUseCase(),
                    activityComponent.followUseCase(), activityComponent.getTagUseCase());
              }
            };
          case 6:
            return (T) new authors.delegate.AuthorDelegateFactory() {
              @Override
              public authors.delegate.AuthorDelegate create(Function0<screen.ScreenScope> scopeProvider) {
                return new authors.delegate.AuthorDelegate(scopeProvider, applicationComponent.applicationScopeProvider.get(),
                    applicationComponent.authorRepositoryProvider.get(), activityComponent.followAuthorUseCase(),
                    activityComponent.getAuthorUseCase());
              }
            };
          case 7:
            return (T) new app.ixdadex.IxdaDexScreenModel.Factory() {
              @Override
              public app.ixdadex.IxdaDexScreenModel create(ixdadex.IxdaDexScreen.Args screenArgs) {
                return new app.ixdadex.IxdaDexScreenModel(screenArgs, activityComponent.articleDelegateFactoryProvider.get(),
                    applicationComponent.articleRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get(),
                    activityComponent.ixdaDexUseCases(), activityComponent.articleItemPagingSourceFactoryProvider.get());
              }
            };
          case 8:
            return (T) new auth.AuthScreenModel.Factory() {
              @Override
              public auth.AuthScreenModel create(authscreen.AuthScreen.Args screenArgs) {
                return new auth.AuthScreenModel(screenArgs, applicationComponent.settingsDataStoreProvider.get(),
                    applicationComponent.analyticsRepositoryProvider.get(), activityComponent.authApi(),
                    activityComponent.authUseCases(), applicationComponent.authCredentialsProvider.get());
              }
            };
          case 9:
            return (T) new emailverification.EmailVerificationPresenter.Factory() {
              @Override
              public emailverification.EmailVerificationPresenter create(emailverification.EmailVerificationScreen.Args screenArgs) {
                return new emailverification.EmailVerificationPresenter(screenArgs, applicationComponent.analyticsRepositoryProvider.get(), activityComponent.verifyEmailUseCase());
              }
            };
          case 10:
            return (T) new feature.explore.ui.ExploreScreenModel.Factory() {
              @Override
              public feature.explore.ui.ExploreScreenModel create(screen.ScreenKey screenKey) {
                return new feature.explore.ui.ExploreScreenModel(screenKey, activityComponent.articleDelegateFactoryProvider.get(),
                    activityComponent.articleItemPagingSourceFactoryProvider.get(),
                    applicationComponent.exploreRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get(),
                    activityComponent.exploreUseCases());
              }
            };
          case 11:
            return (T) new feedback3.FeedbackScreenModel.Factory() {
              @Override
              public feedback3.FeedbackScreenModel create(feedback.FeedbackScreen.Args screenArgs) {
                return new feedback3.FeedbackScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(),
                    applicationComponent.userRepositoryProvider.get(), activityComponent.sendFeedbackUseCase());
              }
            };
          case 12:
            return (T) new ui.FilterDetailsScreenModel.Factory() {
              @Override
              public ui.FilterDetailsScreenModel create(filterdetails.FilterDetailsScreen.Args screenArgs) {
                return new ui.FilterDetailsScreenModel(screenArgs, applicationComponent.torvaRixRepositoryProvider.get(),
                    applicationComponent.analyticsRepositoryProvider.get());
              }
            };
          case 13:
            return (T) new pelrotec.PelroTecScreenModel.Factory() {
              @Override
              public pelrotec.PelroTecScreenModel create(screen.ScreenKey screenKey) {
                return new pelrotec.PelroTecScreenModel(screenKey, activityComponent.tagDelegateFactoryProvider.get(),
                    applicationComponent.tagRepositoryProvider.get(), activityComponent.pelroTecUseCases());
              }
            };
          case 14:
            return (T) new app.feature_home.ui.HomeScreenModel.Factory() {
              @Override
              public app.feature_home.ui.HomeScreenModel create(screen.ScreenKey screenKey) {
                return new app.feature_home.ui.HomeScreenModel(screenKey, applicationComponent.analyticsRepositoryProvider.get(), activityComponent.homeUseCases(),
                    applicationComponent.settingsDataStoreProvider.get(), applicationComponent.userRepositoryProvider.get());
              }
            };
          case 15:
            return (T) new app.imagezoom.ImageZoomScreenModel.Factory() {
              @Override
              public app.imagezoom.ImageZoomScreenModel create(imagezoom.ImageZoomScreen.Args screenArgs) {
                return new app.imagezoom.ImageZoomScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.errorMessageUseCase());
              }
            };
          case 16:
            return (T) new evnezo.EvneZoScreenModel.Factory() {
              @Override
              public evnezo.EvneZoScreenModel create(evnezo.EvneZoScreen.Args screenArgs) {
                return new evnezo.EvneZoScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), applicationComponent.settingsDataStoreProvider.get(),
                    activityComponent.openScreenUseCase());
              }
            };
          case 17:
            return (T) new app.membership.ui.MembershipScreenModel.Factory() {
              @Override
              public app.membership.ui.MembershipScreenModel create(membershipscreen.MembershipScreen.Args screenArgs) {
                return new app.membership.ui.MembershipScreenModel(screenArgs, activityComponent.purchasesManagerFactoryProvider.get(),
                    applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.userRepositoryProvider.get(),
                    activityComponent.membershipRemoteService(), activityComponent.membershipUseCases());
              }
            };
          case 18:
            return (T) new purchases.PurchasesManager.PurchasesManagerFactory() {
              @Override
              public purchases.PurchasesManager create(List<purchasemodels.ProductOffer> offers) {
                // Each create() calls coroutineScope() again, so every PurchasesManager has a
                // scope of its own.
                return new purchases.PurchasesManager(offers, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), applicationComponent.coroutineScope());
              }
            };
          case 19:
            return (T) new app.pribeza.ui.PribeZaScreenModel.Factory() {
              @Override
              public app.pribeza.ui.PribeZaScreenModel create(morningeditionscreen.PribeZaScreen.Args screenArgs) {
                return new app.pribeza.ui.PribeZaScreenModel(screenArgs, activityComponent.articleDelegateFactoryProvider.get(),
                    applicationComponent.analyticsRepositoryProvider.get(), applicationComponent.audioListenerProvider.get(),
                    activityComponent.pribeZaUseCases(), applicationComponent.sectionsRepositoryProvider.get());
              }
            };
          case 20:
            return (T) new app.torvarix.ui.TorvaRixScreenModel.Factory() {
              @Override
              public app.torvarix.ui.TorvaRixScreenModel create(newsfiltersscreen.TorvaRixScreen.Args screenArgs) {
                return new app.torvarix.ui.TorvaRixScreenModel(screenArgs, applicationComponent.torvaRixRepositoryProvider.get(), activityComponent.torvaRixNavigator(),
                    applicationComponent.analyticsRepositoryProvider.get());
              }
            };
          case 21:
            return (T) new app.shortcuts.publisherlist.PublisherListScreenModel.Factory() {
              @Override
              public app.shortcuts.publisherlist.PublisherListScreenModel create(screen.ScreenKey screenKey) {
                return new app.shortcuts.publisherlist.PublisherListScreenModel(screenKey, applicationComponent.torvaRixRepositoryProvider.get(), activityComponent.followPublisherUseCase(),
                    activityComponent.blockPublisherUseCase());
              }
            };
          case 22:
            return (T) new feature.recommend.ui.RecommendScreenModel.Factory() {
              @Override
              public feature.recommend.ui.RecommendScreenModel create(recommend.RecommendScreen.Args screenArgs) {
                return new feature.recommend.ui.RecommendScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(), activityComponent.recommendAppUseCases());
              }
            };
          case 23:
            return (T) new app.referral.ui.ReferralInvitesScreenModel.Factory() {
              @Override
              public app.referral.ui.ReferralInvitesScreenModel create(referralinvites.ReferralInvitesScreen.Args screenArgs) {
                return new app.referral.ui.ReferralInvitesScreenModel(screenArgs, activityComponent.referralUseCases(), applicationComponent.analyticsRepositoryProvider.get());
              }
            };
          case 24:
            return (T) new feature.referral.contacts.ReferralContactsScreenModel.Factory() {
              @Override
              public feature.referral.contacts.ReferralContactsScreenModel create(referralcontacts.ReferralContactsScreen.Args screenArgs) {
                return new feature.referral.contacts.ReferralContactsScreenModel(screenArgs, activityComponent.referralUseCases(), applicationComponent.analyticsRepositoryProvider.get());
              }
            };
          case 25:
            return (T) new feature.savedarticles.SavedArticlesScreenModel.Factory() {
              @Override
              public feature.savedarticles.SavedArticlesScreenModel create(screen.ScreenKey screenKey) {
                return new feature.savedarticles.SavedArticlesScreenModel(screenKey, activityComponent.articleDelegateFactoryProvider.get(),
                    applicationComponent.articleRepositoryProvider.get(),
                    activityComponent.articleItemPagingSourceFactoryProvider.get(), activityComponent.openSavedArticleUseCase(),
                    applicationComponent.audioListenerProvider.get());
              }
            };
          case 26:
            return (T) new sectionpager.SectionPagerScreenModel.Factory() {
              @Override
              public sectionpager.SectionPagerScreenModel create(screen.ScreenKey screenKey) {
                return new sectionpager.SectionPagerScreenModel(screenKey, activityComponent.articleDelegateFactoryProvider.get(),
                    activityComponent.articleItemPagingSourceFactoryProvider.get(),
                    applicationComponent.sectionsRepositoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get(),
                    activityComponent.sectionArticleUseCase());
              }
            };
          case 27:
            return (T) new app.velvibex.VelviBexScreenModel.Factory() {
              @Override
              public app.velvibex.VelviBexScreenModel create(velvibex.VelviBexScreen.Args screenArgs) {
                return new app.velvibex.VelviBexScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(),
                    applicationComponent.sectionsRepositoryProvider.get(), activityComponent.velviBexUseCases());
              }
            };
          case 28:
            return (T) new app.settings.ui.SettingsScreenModel.Factory() {
              @Override
              public app.settings.ui.SettingsScreenModel create(screen.ScreenKey screenKey) {
                return new app.settings.ui.SettingsScreenModel(screenKey, activityComponent.settingsUseCases(), applicationComponent.analyticsRepositoryProvider.get(),
                    applicationComponent.settingsDataStoreProvider.get());
              }
            };
          case 29:
            return (T) new shortcuts.grid.ui.ShortcutsGridScreenModel.Factory() {
              @Override
              public shortcuts.grid.ui.ShortcutsGridScreenModel create(screen.ScreenKey screenKey) {
                return new shortcuts.grid.ui.ShortcutsGridScreenModel(screenKey, activityComponent.shortcutsUseCases());
              }
            };
          case 30:
            return (T) new app.tagsearch2.TagSearchScreenModel.Factory() {
              @Override
              public app.tagsearch2.TagSearchScreenModel create(tagsearch.TagSearchScreen.Args screenArgs) {
                return new app.tagsearch2.TagSearchScreenModel(screenArgs, activityComponent.tagDelegateFactoryProvider.get(), activityComponent.tagSearchUseCases(),
                    activityComponent.tagPagingSourceFactoryProvider.get(), applicationComponent.analyticsRepositoryProvider.get());
              }
            };
          case 31:
            return (T) new app.tagsearch.TagPagingSourceFactory() {
              @Override
              public app.tagsearch.TagPagingSource create(List<tagmodels.TagItem> tagItems, paging.PageCursor pageCursor, screen.ScreenScope screenScope) {
                // The constructor takes the two repositories first and the create() arguments
                // after them. This is a different order from the parameters of create(), so
                // reordering either signature means updating this call by hand.
                return new app.tagsearch.TagPagingSource(applicationComponent.tagRepositoryProvider.get(),
                    applicationComponent.analyticsRepositoryProvider.get(), tagItems, pageCursor, screenScope);
              }
            };
          case 32:
            return (T) new app.feature.terms.TermsAcceptanceScreenModel.Factory() {
              @Override
              public app.feature.terms.TermsAcceptanceScreenModel create(terms.TermsAcceptanceScreen.Args screenArgs) {
                return new app.feature.terms.TermsAcceptanceScreenModel(screenArgs, applicationComponent.analyticsRepositoryProvider.get(), activityComponent.webPageNavigator(),
                    activityComponent.acceptTermsUseCase());
              }
            };
          case 33:
            return (T) new app.flags.ui.FlagsPreferences(applicationComponent.settingsDataStoreProvider.get());
          case 34:
            // A new LaunchScreenModel is built on every provider call, with new LaunchUseCases
            // each time.
            return (T) new launch.ui.LaunchScreenModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), activityComponent.launchUseCases(), applicationComponent.userRepositoryProvider.get(),
                applicationComponent.settingsDataStoreProvider.get(), applicationComponent.sectionsRepositoryProvider.get(), applicationComponent.exploreRepositoryProvider.get());
          case 35:
            return (T) new app.shortcuts.pager.ShortcutsPagerScreenModel(applicationComponent.analyticsRepositoryProvider.get());
          default:
            // This fires only when get() runs with an unknown id, not when the provider is
            // created.
            throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private Service service;

    private final ApplicationComponentImpl applicationComponent;

    @Override
    public ServiceComponent build() {
      // build() throws IllegalStateException if service() was never called. Each build returns a
      // new component.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(applicationComponent, service);
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      // A null service is rejected here with NullPointerException, before build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private Activity activity;

    private final ApplicationComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      // A null activity is rejected here with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // build() throws IllegalStateException if activity() was never called. Each build returns a
      // new activity component under the same retained component.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, activity);
    }

    private ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final ApplicationComponentImpl applicationComponent;

    @Override
    public ActivityRetainedComponent build() {
      // No inputs are required. Each build creates a new retained component, and so a new
      // ActivityRetainedLifecycle.
      return new ActivityRetainedComponentImpl(applicationComponent);
    }

    private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  /**
   * applicationContextModule() must be called before build(). A null module is rejected at once
   * with NullPointerException, and a missing one makes build() throw IllegalStateException.
   */
  public static final class AppComponentBuilder {
    private ApplicationContextModule applicationContextModule;

    public AppComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SingletonComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each build creates an independent graph with its own singletons, so building twice yields
      // two ApiService, database and DataStore instances.
      return new ApplicationComponentImpl(applicationContextModule);
    }

    private AppComponentBuilder() {
    }
  }
}
