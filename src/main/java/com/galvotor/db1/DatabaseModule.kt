/*
 * Builds Room databases on demand and caches each one by file name. This gives one
 * GalvotorDatabase per account and one ConferenceDatabase per conference and account pair, and
 * repeated requests return the same instance.
 */
package com.galvotor.db1

import android.arch.persistence.room.Room
import android.content.Context
import com.galvotor.api.Session
import com.galvotor.api.dto.ConferenceDto

class DatabaseModule(val context: Context) {

    private val galvotorDbs = mutableMapOf<String, GalvotorDatabase>()
    private val conferenceDbs = mutableMapOf<String, ConferenceDatabase>()

    fun provideGalvotorDatabase(session: Session): GalvotorDatabase {
        return provideGalvotorDatabase(session.account)
    }

    fun provideGalvotorDatabase(account: Session.Account): GalvotorDatabase {
        val dbName = "room_galvotor_${account.identifier}.db"
        // Reuses the cached instance for this file name; otherwise it builds one that drops all
        // data on a schema version change and caches it.
        return galvotorDbs[dbName]
                ?: Room.databaseBuilder(context, GalvotorDatabase::class.java, dbName)
                .fallbackToDestructiveMigration().build()
                .also{ galvotorDbs += dbName to it }
    }

    fun provideAppConferenceDatabase(session: Session): ConferenceDatabase {
        // Uses the session's appConference rather than its current conference, so the two calls
        // may open different files.
        return provideConferenceDatabase(session.account, session.appConference)
    }

    fun provideConferenceDatabase(session: Session): ConferenceDatabase {
        return provideConferenceDatabase(session.account, session.conference)
    }

    fun provideConferenceDatabase(account: Session.Account, conference: ConferenceDto): ConferenceDatabase {
        // For example, conference id 7 and account identifier abc give room_conference_7_abc.db.
        val dbName = "room_conference_${conference.id}_${account.identifier}.db"
        return conferenceDbs[dbName]
                ?: Room.databaseBuilder(context, ConferenceDatabase::class.java, dbName)
                .fallbackToDestructiveMigration().build()
                .also{ conferenceDbs += dbName to it }
    }
}
