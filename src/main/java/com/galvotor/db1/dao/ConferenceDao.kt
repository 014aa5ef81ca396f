/*
 * Stores conferences and their days from API DTOs and serves them back as observable lists. Writes
 * go through createOrUpdateConferences, which rebuilds each conference's day rows inside one
 * transaction. Reads either look up single rows or watch a conference's days through LiveData. The
 * list readers instead build SQL with ConferenceQueryBuilder and run it through a raw-query method
 * whose Flowable re-emits when the conferences table changes.
 */
package com.galvotor.db1.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.db.SupportSQLiteQuery
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import android.arch.persistence.room.RawQuery
import android.arch.persistence.room.Transaction

import com.galvotor.api.dto.ConferenceDto
import com.galvotor.db1.querybuilder.ConferenceQueryBuilder
import com.galvotor.db1.vo.Conference
import com.galvotor.db1.vo.ConferenceDay
import com.galvotor.db1.vo.ConferenceListItem

import io.reactivex.Flowable

@Dao
abstract class ConferenceDao {

    @Transaction
    open fun createOrUpdateConferences(conferencesDto: List<ConferenceDto>) {
        // Conferences missing from the list are left untouched. For each listed one, the row is
        // replaced and its days are deleted before reinsertion, so days dropped from the DTO
        // disappear. The transaction rolls all of this back if any insert fails.
        conferencesDto.forEach { conferenceDto ->
            replaceConference(Conference(conferenceDto))
            deleteDaysByConferenceId(conferenceDto.id)
            conferenceDto.days.forEach {
                replaceConferenceDay(ConferenceDay(conferenceDto.id, it))
            }
        }
    }

    @Query("SELECT * FROM conferences WHERE id = :id")
    abstract fun findById(id: Long): Conference?

    @Insert(onConflict = REPLACE)
    abstract fun replaceConference(conference: Conference)

    @Insert(onConflict = REPLACE)
    abstract fun replaceConferenceDay(day: ConferenceDay)

    @Query("DELETE FROM conference_days WHERE conference_id = :conferenceId")
    abstract fun deleteDaysByConferenceId(conferenceId: Long)

    /**
     * The past-filtered query is handed to the upcomingConferenceListItems raw overload; only the
     * builder flags differ between the two wrappers.
     */
    fun pastConferenceListItems(terms: String? = null): Flowable<List<ConferenceListItem>> = upcomingConferenceListItems(
            ConferenceQueryBuilder(terms = terms, past = true).query()
    )

    fun upcomingConferenceListItems(terms: String? = null): Flowable<List<ConferenceListItem>> = upcomingConferenceListItems(
            ConferenceQueryBuilder(terms = terms, upcoming = true).query()
    )

    @RawQuery(observedEntities = [(Conference::class)])
    abstract fun upcomingConferenceListItems(query: SupportSQLiteQuery): Flowable<List<ConferenceListItem>>

    @RawQuery(observedEntities = [(Conference::class)])
    abstract fun pastConferenceListItems(query: SupportSQLiteQuery): Flowable<List<ConferenceListItem>>

    @Query("SELECT * FROM conference_days WHERE conference_id = :conferenceId")
    abstract fun conferenceDays(conferenceId: Long): LiveData<List<ConferenceDay>>
}
