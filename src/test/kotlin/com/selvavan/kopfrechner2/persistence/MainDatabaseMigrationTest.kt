/*
 * Checks how the main database opens over an existing file that was written with an older schema
 * version. createDatabase writes a raw SQLite file at the app's "main" database path with chosen
 * statements and a chosen user version. Each test then goes through database(), whose first use
 * opens that file. A version 3 file must come up at version 4 with its rows readable through the
 * DAOs. A version 2 file must come up at version 4 with its old rows gone. resetDatabase runs
 * before and after every test.
 */
package com.selvavan.kopfrechner2.persistence

import android.database.sqlite.SQLiteDatabase
import com.selvavan.kopfrechner2.background
import com.selvavan.kopfrechner2.database
import com.selvavan.kopfrechner2.resetDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainDatabaseMigrationTest {

    @Before
    fun setUp() = resetDatabase()

    @After
    fun tearDown() = resetDatabase()

    /**
     * Statements run in the given order and the version is set only after them. The handle is then
     * closed, so database() opens the file on its own and reads the stored version instead of
     * sharing this connection.
     */
    private fun createDatabase(version: Int, vararg statements: String) {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("main")
        // openOrCreateDatabase does not create missing directories, so the databases folder is
        // made first; the !! relies on the path having a parent.
        file.parentFile!!.mkdirs()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        statements.forEach { db.execSQL(it) }
        // This is SQLite's user version, the number an open helper compares with its own version
        // to decide how to open the file.
        db.version = version
        db.close()
    }

    @Test
    fun version3OpensAtVersion4WithItsRowsKept() {
        // This is the full version 3 schema plus two rows. Configuration row id 7 holds 5
        // calculations and a largest number of 50, by column position. Training row id 3 has
        // current calculation 2 and points at configuration 7.
        createDatabase(3,
            "CREATE TABLE `Calculation` (`calculation` TEXT NOT NULL, `order` INTEGER NOT NULL, `user_result` INTEGER, `user_result_divided_by` INTEGER NOT NULL, `correct_result` INTEGER NOT NULL, `correct_result_divided_by` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `finished_at` INTEGER, `tries` INTEGER NOT NULL, `correct` INTEGER NOT NULL, `calculation_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `training_id` INTEGER NOT NULL)",
            "CREATE TABLE `Training` (`current_calculation` INTEGER NOT NULL, `finished_at` INTEGER, `started_at` INTEGER NOT NULL, `wrong_results` INTEGER NOT NULL, `finished_results` INTEGER NOT NULL, `challenge_id` INTEGER, `training_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `configuration_id` INTEGER NOT NULL)",
            "CREATE TABLE `Challenge` (`name` TEXT NOT NULL, `repetition` INTEGER NOT NULL, `weekdays` TEXT NOT NULL, `timeOfDay` INTEGER NOT NULL, `endDate` INTEGER, `configuration_id` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `points` INTEGER NOT NULL, `challenge_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE `Configuration` (`total_calculations` INTEGER NOT NULL, `time_limit_seconds` INTEGER NOT NULL, `max_tries` INTEGER NOT NULL, `max_number` INTEGER NOT NULL, `negative_numbers` INTEGER NOT NULL, `addition` INTEGER NOT NULL, `subtraction` INTEGER NOT NULL, `multiplication` INTEGER NOT NULL, `division` INTEGER NOT NULL, `divisor_limit` INTEGER NOT NULL, `configuration_id` INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE `ChallengeExecution` (`execution` INTEGER NOT NULL, `challenge_id` INTEGER NOT NULL, PRIMARY KEY(`challenge_id`))",
            "INSERT INTO Configuration VALUES (5, 0, 2, 50, 0, 1, 1, 0, 0, 1, 7)",
            "INSERT INTO Training VALUES (2, NULL, 1000, 1, 1, NULL, 3, 7)")

        val configuration = background { database().configurationDao().loadOne(7) }
        val training = background { database().trainingDao().loadOne(3) }

        assertEquals(5, configuration.totalCalculations)
        assertEquals(50, configuration.maxNumber)
        assertEquals(2, training.currentCalculation)
        assertEquals(7L, training.configurationId)
        assertEquals(4, background { database().openHelper.readableDatabase.version })
        // The query runs without error on the upgraded file and finds no point row for training 3.
        assertNull(background { database().pointHistoryDao().loadOneForTraining(3) })
    }

    @Test
    fun version2IsRecreatedEmpty() {
        // A version 2 file with a one-column Training table holding one row, id 3.
        createDatabase(2, "CREATE TABLE `Training` (`training_id` INTEGER PRIMARY KEY)", "INSERT INTO Training VALUES (3)")

        // The empty list shows that the id 3 row did not survive the open.
        assertEquals(emptyList<Any>(), background { database().trainingDao().loadTop50() })
        assertEquals(4, background { database().openHelper.readableDatabase.version })
    }
}
