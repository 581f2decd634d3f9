/*
 * Declares the Dagger component that fills @Inject fields in objects Android creates itself, such
 * as activities, fragments and broadcast receivers. AppModule is its only module and supplies the
 * Application, so the other injected types have to come from @Inject constructors. Dagger
 * generates DaggerAppComponent from this interface, DaggerApplication builds it, and callers reach
 * it through the application context. Dagger injects members by the parameter's static type, so
 * each class needs its own method here.
 */
package com.selvavan.kopfrechner2.config

import com.selvavan.kopfrechner2.MainActivity
import com.selvavan.kopfrechner2.service.broadcastreceiver.ChallengeIntentBroadcastReceiver
import com.selvavan.kopfrechner2.service.broadcastreceiver.DeviceStartupIntentBroadcastReceiver
import com.selvavan.kopfrechner2.ui.CalculationActivity
import com.selvavan.kopfrechner2.ui.ChallengeSummaryActivity
import com.selvavan.kopfrechner2.ui.ConfigurationActivity
import com.selvavan.kopfrechner2.ui.NotificationHandlerActivity
import com.selvavan.kopfrechner2.ui.calculation.CalculationFragment
import com.selvavan.kopfrechner2.ui.challengesummary.ChallengeSummaryFragment
import com.selvavan.kopfrechner2.ui.configuration.ConfigurationChallengeFragment
import com.selvavan.kopfrechner2.ui.configuration.ConfigurationTrainingFragment
import com.selvavan.kopfrechner2.ui.main.MainChallengeFragment
import com.selvavan.kopfrechner2.ui.main.MainTrainingFragment
import com.selvavan.kopfrechner2.ui.showallchallenges.ShowAllChallengesFragment
import com.selvavan.kopfrechner2.ui.showalltrainings.ShowAllTrainingsFragment
import com.selvavan.kopfrechner2.ui.trainingsummary.SummaryFragment
import com.selvavan.kopfrechner2.ui.trainingsummarydigest.SummaryDigest

import dagger.Component

/**
 * Naming AppModule here means the Application it holds can be injected anywhere the component
 * reaches.
 */
@Component(modules = [AppModule::class])
interface AppComponent {

    fun injectMainTrainingFragment(mainTrainingFragment: MainTrainingFragment)

    fun injectMainChallengeFragment(mainChallengeFragment: MainChallengeFragment)

    fun injectShowAllTrainingsFragment(showAllTrainingsFragment: ShowAllTrainingsFragment)

    fun injectShowAllChallengesFragment(showAllChallengesFragment: ShowAllChallengesFragment)

    /**
     * MainActivity calls this before super.onCreate, so the activity's view model and scheduling
     * service are set before anything else in onCreate runs.
     */
    fun injectMainActivity(mainActivity: MainActivity)

    fun injectCalculationActivity(calculationActivity: CalculationActivity)

    fun injectNotificationHandlerActivity(notificationHandlerActivity: NotificationHandlerActivity)

    fun injectBroadCastReceiver(challengeIntentBroadcastReceiver: ChallengeIntentBroadcastReceiver)

    fun injectDeviceStartupBroadCastReceiver(deviceStartupBroadCastReceiver: DeviceStartupIntentBroadcastReceiver)

    fun injectCalculationFragment(calculationFragment: CalculationFragment)

    fun injectTrainingSummaryFragment(summaryFragment: SummaryFragment)

    fun injectChallengeSummaryActivity(summaryActivity: ChallengeSummaryActivity)

    fun injectChallengeSummaryFragment(challengeSummaryFragment: ChallengeSummaryFragment)

    fun injectSummaryDigestFragment(summaryDigestFragment: SummaryDigest)

    fun injectConfigurationActivity(configurationActivity: ConfigurationActivity)

    fun injectConfigurationTrainingFragment(configurationTrainingFragment: ConfigurationTrainingFragment)

    fun injectConfigurationChallengeFragment(configurationChallengeFragment: ConfigurationChallengeFragment)
}
