/*
 * Builds the application's object graph. The Builder takes an AppModule, the constructor wires
 * providers for repositories and services through initialize, and each inject method fills the
 * fields of one activity, fragment or broadcast receiver. Repositories and services are wrapped in
 * DoubleCheck, so each is created once per component on its first get() and shared by every
 * consumer afterwards. View models and the list adapter are built new on every injection.
 * Providers must be assigned in dependency order, because each factory keeps the provider objects
 * it is given when it is created.
 */
package com.selvavan.kopfrechner2.config;

import android.app.Application;

import com.selvavan.kopfrechner2.MainActivity;
import com.selvavan.kopfrechner2.MainActivity_MembersInjector;
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository;
import com.selvavan.kopfrechner2.persistence.repository.ChallengeRepository_Factory;
import com.selvavan.kopfrechner2.persistence.repository.PointHistoryRepository;
import com.selvavan.kopfrechner2.persistence.repository.PointHistoryRepository_Factory;
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository;
import com.selvavan.kopfrechner2.persistence.repository.TrainingRepository_Factory;
import com.selvavan.kopfrechner2.service.AlarmScheduleService;
import com.selvavan.kopfrechner2.service.AlarmScheduleService_Factory;
import com.selvavan.kopfrechner2.service.CalculationService;
import com.selvavan.kopfrechner2.service.CalculationService_Factory;
import com.selvavan.kopfrechner2.service.ChallengeService;
import com.selvavan.kopfrechner2.service.ChallengeService_Factory;
import com.selvavan.kopfrechner2.service.PointsService;
import com.selvavan.kopfrechner2.service.PointsService_Factory;
import com.selvavan.kopfrechner2.service.ScheduleManagerService;
import com.selvavan.kopfrechner2.service.ScheduleManagerService_Factory;
import com.selvavan.kopfrechner2.service.TrainingService;
import com.selvavan.kopfrechner2.service.TrainingService_Factory;
import com.selvavan.kopfrechner2.service.broadcastreceiver.ChallengeIntentBroadcastReceiver;
import com.selvavan.kopfrechner2.service.broadcastreceiver.ChallengeIntentBroadcastReceiver_MembersInjector;
import com.selvavan.kopfrechner2.service.broadcastreceiver.DeviceStartupIntentBroadcastReceiver;
import com.selvavan.kopfrechner2.service.broadcastreceiver.DeviceStartupIntentBroadcastReceiver_MembersInjector;
import com.selvavan.kopfrechner2.service.generator.impl.DivisionCalculationGenerator_Factory;
import com.selvavan.kopfrechner2.service.generator.impl.MultiplicationCalculationGenerator_Factory;
import com.selvavan.kopfrechner2.ui.CalculationActivity;
import com.selvavan.kopfrechner2.ui.CalculationActivity_MembersInjector;
import com.selvavan.kopfrechner2.ui.ChallengeSummaryActivity;
import com.selvavan.kopfrechner2.ui.ChallengeSummaryActivity_MembersInjector;
import com.selvavan.kopfrechner2.ui.ConfigurationActivity;
import com.selvavan.kopfrechner2.ui.ConfigurationActivity_MembersInjector;
import com.selvavan.kopfrechner2.ui.NotificationHandlerActivity;
import com.selvavan.kopfrechner2.ui.NotificationHandlerActivity_MembersInjector;
import com.selvavan.kopfrechner2.ui.NotificationHandlerViewModel;
import com.selvavan.kopfrechner2.ui.calculation.CalculationFragment;
import com.selvavan.kopfrechner2.ui.calculation.CalculationFragment_MembersInjector;
import com.selvavan.kopfrechner2.ui.calculation.CalculationViewModel;
import com.selvavan.kopfrechner2.ui.challengesummary.ChallengeSummaryFragment;
import com.selvavan.kopfrechner2.ui.challengesummary.ChallengeSummaryFragment_MembersInjector;
import com.selvavan.kopfrechner2.ui.challengesummary.ChallengeSummaryViewModel;
import com.selvavan.kopfrechner2.ui.configuration.ConfigurationChallengeFragment;
import com.selvavan.kopfrechner2.ui.configuration.ConfigurationChallengeFragment_MembersInjector;
import com.selvavan.kopfrechner2.ui.configuration.ConfigurationTrainingFragment;
import com.selvavan.kopfrechner2.ui.configuration.ConfigurationTrainingFragment_MembersInjector;
import com.selvavan.kopfrechner2.ui.configuration.ConfigurationViewModel;
import com.selvavan.kopfrechner2.ui.main.MainChallengeFragment;
import com.selvavan.kopfrechner2.ui.main.MainChallengeFragment_MembersInjector;
import com.selvavan.kopfrechner2.ui.main.MainTrainingFragment;
import com.selvavan.kopfrechner2.ui.main.MainTrainingFragment_MembersInjector;
import com.selvavan.kopfrechner2.ui.main.MainViewModel;
import com.selvavan.kopfrechner2.ui.showallchallenges.ShowAllChallengesFragment;
import com.selvavan.kopfrechner2.ui.showallchallenges.ShowAllChallengesFragment_MembersInjector;
import com.selvavan.kopfrechner2.ui.showallchallenges.ShowAllChallengesViewModel;
import com.selvavan.kopfrechner2.ui.showalltrainings.ShowAllTrainingsFragment;
import com.selvavan.kopfrechner2.ui.showalltrainings.ShowAllTrainingsFragment_MembersInjector;
import com.selvavan.kopfrechner2.ui.showalltrainings.ShowAllTrainingsViewModel;
import com.selvavan.kopfrechner2.ui.trainingsummary.CalculationListAdapter;
import com.selvavan.kopfrechner2.ui.trainingsummary.SummaryFragment;
import com.selvavan.kopfrechner2.ui.trainingsummary.SummaryFragment_MembersInjector;
import com.selvavan.kopfrechner2.ui.trainingsummary.SummaryViewModel;
import com.selvavan.kopfrechner2.ui.trainingsummarydigest.SummaryDigest;
import com.selvavan.kopfrechner2.ui.trainingsummarydigest.SummaryDigestViewModel;
import com.selvavan.kopfrechner2.ui.trainingsummarydigest.SummaryDigest_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept so the per-injection getters can read the Application straight from the module through
   * AppModule_AppFactory.app, bypassing appProvider.
   */
  private final AppModule appModule;

  /**
   * Not wrapped in DoubleCheck, so every get() asks the module again. The repositories that take
   * it are cached, though, so each of them reads it only once.
   */
  private Provider<Application> appProvider;

  /**
   * Like each provider field below, it is assigned once in initialize and holds a DoubleCheck,
   * which creates the instance on its first get() and returns that same instance afterwards.
   */
  private Provider<TrainingRepository> trainingRepositoryProvider;

  private Provider<CalculationService> calculationServiceProvider;

  private Provider<ChallengeRepository> challengeRepositoryProvider;

  private Provider<PointHistoryRepository> pointHistoryRepositoryProvider;

  private Provider<PointsService> pointsServiceProvider;

  private Provider<TrainingService> trainingServiceProvider;

  private Provider<ChallengeService> challengeServiceProvider;

  private Provider<AlarmScheduleService> alarmScheduleServiceProvider;

  /**
   * Sits at the top of the chain. It depends on the challenge service, the alarm schedule service,
   * the challenge repository and the Application, so it is assigned last.
   */
  private Provider<ScheduleManagerService> scheduleManagerServiceProvider;

  /**
   * Private, so a component comes only from Builder.build, which has already checked that the
   * module is set.
   */
  private DaggerAppComponent(AppModule appModuleParam) {
    this.appModule = appModuleParam;
    // Wiring happens here, before any inject method can run, so no provider field is still null
    // when a getter uses it.
    initialize(appModuleParam);
  }

  /**
   * Callers must pass an AppModule to the returned builder before calling build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    // A factory receives the current value of each provider field it is given. If a line were
    // moved above a provider it uses, for example the training service line above the points
    // service line, TrainingService_Factory would receive null for that argument.
    this.appProvider = AppModule_AppFactory.create(appModuleParam);
    this.trainingRepositoryProvider = DoubleCheck.provider(TrainingRepository_Factory.create(appProvider));
    // The generator factories are passed without DoubleCheck. Only the calculation service built
    // from them is cached.
    this.calculationServiceProvider = DoubleCheck.provider(CalculationService_Factory.create(MultiplicationCalculationGenerator_Factory.create(), DivisionCalculationGenerator_Factory.create()));
    this.challengeRepositoryProvider = DoubleCheck.provider(ChallengeRepository_Factory.create(appProvider));
    this.pointHistoryRepositoryProvider = DoubleCheck.provider(PointHistoryRepository_Factory.create(appProvider));
    // Both repositories this depends on are assigned above, so their cached providers are the ones
    // passed in.
    this.pointsServiceProvider = DoubleCheck.provider(PointsService_Factory.create(pointHistoryRepositoryProvider, trainingRepositoryProvider));
    this.trainingServiceProvider = DoubleCheck.provider(TrainingService_Factory.create(calculationServiceProvider, trainingRepositoryProvider, challengeRepositoryProvider, pointsServiceProvider));
    // Receives the cached training service and repository providers, so it works with the same
    // instances as every other consumer in this component.
    this.challengeServiceProvider = DoubleCheck.provider(ChallengeService_Factory.create(challengeRepositoryProvider, trainingServiceProvider, trainingRepositoryProvider, pointsServiceProvider));
    // Has no dependencies, so it only needs to be assigned before the schedule manager service
    // that uses it.
    this.alarmScheduleServiceProvider = DoubleCheck.provider(AlarmScheduleService_Factory.create());
    this.scheduleManagerServiceProvider = DoubleCheck.provider(ScheduleManagerService_Factory.create(challengeServiceProvider, alarmScheduleServiceProvider, challengeRepositoryProvider, appProvider));
  }

  @Override
  public void injectTrainingSummaryFragment(SummaryFragment fragment) {
    // Each public inject method delegates to a private helper that returns the instance. The
    // return value is not used here.
    injectSummaryFragment(fragment);
  }

  @Override
  public void injectSummaryDigestFragment(SummaryDigest summaryDigest) {
    injectSummaryDigest(summaryDigest);
  }

  @Override
  public void injectMainTrainingFragment(MainTrainingFragment fragment) {
    // The "2" suffix keeps the private helper apart from the public method, which has the same
    // parameter type and would otherwise have a clashing signature.
    injectMainTrainingFragment2(fragment);
  }

  @Override
  public void injectMainChallengeFragment(MainChallengeFragment fragment) {
    injectMainChallengeFragment2(fragment);
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    injectMainActivity2(activity);
  }

  @Override
  public void injectCalculationFragment(CalculationFragment fragment) {
    injectCalculationFragment2(fragment);
  }

  @Override
  public void injectCalculationActivity(CalculationActivity activity) {
    injectCalculationActivity2(activity);
  }

  @Override
  public void injectNotificationHandlerActivity(NotificationHandlerActivity activity) {
    injectNotificationHandlerActivity2(activity);
  }

  @Override
  public void injectChallengeSummaryFragment(ChallengeSummaryFragment fragment) {
    injectChallengeSummaryFragment2(fragment);
  }

  @Override
  public void injectChallengeSummaryActivity(ChallengeSummaryActivity activity) {
    injectChallengeSummaryActivity2(activity);
  }

  @Override
  public void injectConfigurationTrainingFragment(ConfigurationTrainingFragment fragment) {
    injectConfigurationTrainingFragment2(fragment);
  }

  @Override
  public void injectConfigurationChallengeFragment(ConfigurationChallengeFragment fragment) {
    injectConfigurationChallengeFragment2(fragment);
  }

  @Override
  public void injectConfigurationActivity(ConfigurationActivity configurationActivity) {
    injectConfigurationActivity2(configurationActivity);
  }

  @Override
  public void injectShowAllChallengesFragment(ShowAllChallengesFragment fragment) {
    injectShowAllChallengesFragment2(fragment);
  }

  @Override
  public void injectShowAllTrainingsFragment(ShowAllTrainingsFragment fragment) {
    injectShowAllTrainingsFragment2(fragment);
  }

  @Override
  public void injectBroadCastReceiver(ChallengeIntentBroadcastReceiver broadcastReceiver) {
    injectChallengeIntentBroadcastReceiver(broadcastReceiver);
  }

  @Override
  public void injectDeviceStartupBroadCastReceiver(
      DeviceStartupIntentBroadcastReceiver broadcastReceiver) {
    injectDeviceStartupIntentBroadcastReceiver(broadcastReceiver);
  }

  /**
   * The view model is set before the adapter. Both are new objects on each call, while the adapter
   * gets the shared calculation service.
   */
  private SummaryFragment injectSummaryFragment(SummaryFragment instance) {
    SummaryFragment_MembersInjector.injectViewModel(instance, getSummaryViewModel());
    SummaryFragment_MembersInjector.injectAdapter(instance, getCalculationListAdapter());
    return instance;
  }

  private SummaryViewModel getSummaryViewModel() {
    // Reads the Application through the module on every call and throws if the module yields null.
    return new SummaryViewModel(AppModule_AppFactory.app(appModule));
  }

  private CalculationListAdapter getCalculationListAdapter() {
    return new CalculationListAdapter(calculationServiceProvider.get(), AppModule_AppFactory.app(appModule));
  }

  private SummaryDigest injectSummaryDigest(SummaryDigest instance) {
    SummaryDigest_MembersInjector.injectViewModel(instance, getSummaryDigestViewModel());
    return instance;
  }

  private SummaryDigestViewModel getSummaryDigestViewModel() {
    // A new digest view model on each injection, holding the shared training repository and points
    // service.
    return new SummaryDigestViewModel(AppModule_AppFactory.app(appModule), trainingRepositoryProvider.get(), pointsServiceProvider.get());
  }

  private MainTrainingFragment injectMainTrainingFragment2(MainTrainingFragment instance) {
    MainTrainingFragment_MembersInjector.injectViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * Builds a new MainViewModel on every call, so MainActivity, MainTrainingFragment and
   * MainChallengeFragment each hold their own view model even though the repositories and services
   * inside are shared.
   */
  private MainViewModel getMainViewModel() {
    return new MainViewModel(AppModule_AppFactory.app(appModule), trainingRepositoryProvider.get(), trainingServiceProvider.get(), challengeRepositoryProvider.get(), challengeServiceProvider.get());
  }

  private MainChallengeFragment injectMainChallengeFragment2(MainChallengeFragment instance) {
    MainChallengeFragment_MembersInjector.injectViewModel(instance, getMainViewModel());
    return instance;
  }

  private MainActivity injectMainActivity2(MainActivity instance) {
    // The schedule manager service is the cached instance, the same one given to both broadcast
    // receivers. The view model is new for this activity.
    MainActivity_MembersInjector.injectScheduleManagerService(instance, scheduleManagerServiceProvider.get());
    MainActivity_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  private CalculationFragment injectCalculationFragment2(CalculationFragment instance) {
    CalculationFragment_MembersInjector.injectViewModel(instance, getCalculationViewModel());
    return instance;
  }

  /**
   * Used by both CalculationFragment and CalculationActivity, each of which gets a separate
   * instance built on the same four cached services.
   */
  private CalculationViewModel getCalculationViewModel() {
    return new CalculationViewModel(AppModule_AppFactory.app(appModule), calculationServiceProvider.get(), trainingServiceProvider.get(), challengeServiceProvider.get(), trainingRepositoryProvider.get());
  }

  private CalculationActivity injectCalculationActivity2(CalculationActivity instance) {
    CalculationActivity_MembersInjector.injectViewModel(instance, getCalculationViewModel());
    return instance;
  }

  private NotificationHandlerActivity injectNotificationHandlerActivity2(
      NotificationHandlerActivity instance) {
    NotificationHandlerActivity_MembersInjector.injectNotificationHandlerViewModel(instance, getNotificationHandlerViewModel());
    return instance;
  }

  private NotificationHandlerViewModel getNotificationHandlerViewModel() {
    // Needs only the Application and the shared challenge service.
    return new NotificationHandlerViewModel(AppModule_AppFactory.app(appModule), challengeServiceProvider.get());
  }

  private ChallengeSummaryFragment injectChallengeSummaryFragment2(
      ChallengeSummaryFragment instance) {
    ChallengeSummaryFragment_MembersInjector.injectViewModel(instance, getChallengeSummaryViewModel());
    return instance;
  }

  private ChallengeSummaryViewModel getChallengeSummaryViewModel() {
    // Takes only the challenge service, so it does not touch the Application. The fragment and the
    // activity each get their own instance.
    return new ChallengeSummaryViewModel(challengeServiceProvider.get());
  }

  private ChallengeSummaryActivity injectChallengeSummaryActivity2(
      ChallengeSummaryActivity instance) {
    ChallengeSummaryActivity_MembersInjector.injectViewModel(instance, getChallengeSummaryViewModel());
    return instance;
  }

  private ConfigurationTrainingFragment injectConfigurationTrainingFragment2(
      ConfigurationTrainingFragment instance) {
    ConfigurationTrainingFragment_MembersInjector.injectConfigurationViewModel(instance, getConfigurationViewModel());
    return instance;
  }

  private ConfigurationViewModel getConfigurationViewModel() {
    // Called for three targets: both configuration fragments and the configuration activity. Each
    // receives a separate view model that holds the shared challenge, schedule manager and
    // training services.
    return new ConfigurationViewModel(AppModule_AppFactory.app(appModule), challengeServiceProvider.get(), scheduleManagerServiceProvider.get(), trainingServiceProvider.get());
  }

  private ConfigurationChallengeFragment injectConfigurationChallengeFragment2(
      ConfigurationChallengeFragment instance) {
    ConfigurationChallengeFragment_MembersInjector.injectConfigurationViewModel(instance, getConfigurationViewModel());
    return instance;
  }

  private ConfigurationActivity injectConfigurationActivity2(ConfigurationActivity instance) {
    ConfigurationActivity_MembersInjector.injectViewModel(instance, getConfigurationViewModel());
    return instance;
  }

  private ShowAllChallengesFragment injectShowAllChallengesFragment2(
      ShowAllChallengesFragment instance) {
    ShowAllChallengesFragment_MembersInjector.injectViewModel(instance, getShowAllChallengesViewModel());
    return instance;
  }

  private ShowAllChallengesViewModel getShowAllChallengesViewModel() {
    // Takes only the shared challenge service, built new for each fragment.
    return new ShowAllChallengesViewModel(challengeServiceProvider.get());
  }

  private ShowAllTrainingsFragment injectShowAllTrainingsFragment2(
      ShowAllTrainingsFragment instance) {
    ShowAllTrainingsFragment_MembersInjector.injectViewModel(instance, getShowAllTrainingsViewModel());
    return instance;
  }

  private ShowAllTrainingsViewModel getShowAllTrainingsViewModel() {
    // Like the challenge list view model, built from the shared challenge service alone.
    return new ShowAllTrainingsViewModel(challengeServiceProvider.get());
  }

  private ChallengeIntentBroadcastReceiver injectChallengeIntentBroadcastReceiver(
      ChallengeIntentBroadcastReceiver instance) {
    // The receiver gets the same cached schedule manager service and challenge repository
    // instances as the rest of the component.
    ChallengeIntentBroadcastReceiver_MembersInjector.injectScheduleManagerService(instance, scheduleManagerServiceProvider.get());
    ChallengeIntentBroadcastReceiver_MembersInjector.injectChallengeRepository(instance, challengeRepositoryProvider.get());
    return instance;
  }

  private DeviceStartupIntentBroadcastReceiver injectDeviceStartupIntentBroadcastReceiver(
      DeviceStartupIntentBroadcastReceiver instance) {
    // Only the schedule manager service is set on this receiver, and it is the shared instance.
    DeviceStartupIntentBroadcastReceiver_MembersInjector.injectScheduleManagerService(instance, scheduleManagerServiceProvider.get());
    return instance;
  }

  /**
   * Collects the single required module. build() refuses to run until that module is set.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Throws at once on null, so a missing module shows up at this call rather than later inside
      // the graph.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws if appModule(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each call creates a separate component with its own cached instances, so two components
      // built from one builder share only the module.
      return new DaggerAppComponent(appModule);
    }
  }
}
