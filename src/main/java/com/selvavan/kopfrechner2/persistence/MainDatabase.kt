/*
 * Defines the Room database over six entity tables at schema version 4 and hands out one lazily
 * built instance per process through getInstance. Callers reach each table through the abstract
 * DAO accessors, which Room implements in the class it generates. Opening a version 3 file runs
 * MIGRATION_3_4, which adds the point_history table and two indices. Files at versions 1 or 2 are
 * dropped and recreated empty instead of being migrated.
 */
package com.selvavan.kopfrechner2.persistence

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.selvavan.kopfrechner2.persistence.converter.WeekDayConverter
import com.selvavan.kopfrechner2.persistence.dao.CalculationDao
import com.selvavan.kopfrechner2.persistence.dao.ChallengeDao
import com.selvavan.kopfrechner2.persistence.dao.ChallengeExecutionDao
import com.selvavan.kopfrechner2.persistence.dao.ConfigurationDao
import com.selvavan.kopfrechner2.persistence.dao.PointHistoryDao
import com.selvavan.kopfrechner2.persistence.dao.TrainingDao
import com.selvavan.kopfrechner2.persistence.model.Calculation
import com.selvavan.kopfrechner2.persistence.model.Challenge
import com.selvavan.kopfrechner2.persistence.model.ChallengeExecution
import com.selvavan.kopfrechner2.persistence.model.Configuration
import com.selvavan.kopfrechner2.persistence.model.PointHistory
import com.selvavan.kopfrechner2.persistence.model.Training

@Database(
    entities = [
        Configuration::class,
        Training::class,
        Calculation::class,
        Challenge::class,
        ChallengeExecution::class,
        PointHistory::class
    ],
    version = 4,
    exportSchema = true)
/**
 * Registering WeekDayConverter at database level makes it apply to every entity and DAO, so any
 * List<WeekDay> column is stored as one JSON string.
 */
@TypeConverters(WeekDayConverter::class)
abstract class MainDatabase : RoomDatabase() {

    abstract fun configurationDao(): ConfigurationDao
    abstract fun trainingDao(): TrainingDao
    abstract fun calculationDao(): CalculationDao
    abstract fun challengeDao(): ChallengeDao
    abstract fun challengeExecutionDao(): ChallengeExecutionDao
    abstract fun pointHistoryDao(): PointHistoryDao

    companion object {
        /**
         * Holds the built database after the first getInstance call and is null until then.
         */
        private var INSTANCE: MainDatabase? = null

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The columns and types created here must match what Room expects for PointHistory
                // at version 4, or Room's schema check fails when the migrated database opens.
                database.execSQL("CREATE TABLE IF NOT EXISTS `point_history` (`point_history_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `training_id` INTEGER NOT NULL, `challenge_id` INTEGER, `speed_bonus` INTEGER NOT NULL, `points` INTEGER NOT NULL, `shown_to_user` INTEGER NOT NULL)")
                //create missing indices
                database.execSQL("CREATE INDEX IF NOT EXISTS `training_started_at_index` ON `Training` (`started_at`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `point_date_index` ON `point_history` (`date`)")
            }
        }


        /**
         * returns the shared database instance, creating it on first use
         */
        @JvmStatic
        fun getInstance(application: Application): MainDatabase {
            if (INSTANCE == null) {
                // Built from the application context, which lives as long as the process, with the
                // file name main. Upgrades from 3 run MIGRATION_3_4, and upgrades from 1 or 2 wipe
                // the data. Any other upgrade path without a migration makes Room throw.
                INSTANCE = Room.databaseBuilder(application.applicationContext, MainDatabase::class.java, "main")
                    .addMigrations(MIGRATION_3_4)
                    .fallbackToDestructiveMigrationFrom(1, 2)
                    .build()
            }
            // Cannot be null here, because the branch above assigned it on the first call.
            return INSTANCE!!
        }
    }

}
