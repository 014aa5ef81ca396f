/*
 * Mirrors providers, their enabled actions and the user's auth links from the API, and exposes an
 * observable list of providers that can be shared. Each replace method clears its table and
 * refills it inside a transaction. The list query joins all three tables and re-emits through
 * Flowable whenever Room sees them change.
 */
package com.galvotor.db1.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction

import com.galvotor.api.dto.JalnozaAuthDto
import com.galvotor.api.dto.JalnozaProviderDto
import com.galvotor.db1.vo.JalnozaAuth
import com.galvotor.db1.vo.JalnozaProvider
import com.galvotor.db1.vo.JalnozaProviderAction
import com.galvotor.db1.vo.JalnozaProviderListItem

import io.reactivex.Flowable

@Dao
abstract class JalnozaDao {

    @Transaction
    open fun replaceJalnozaProviders(providersDto: List<JalnozaProviderDto>) {
        // Only the providers table is cleared here; action rows are written with REPLACE rather
        // than deleted first.
        deleteAllJalnozaProviders()
        providersDto.forEach { providerDto ->
            replaceJalnozaProvider(JalnozaProvider(providerDto))
            providerDto.enabledActions.forEach { action ->
                replaceJalnozaProviderAction(JalnozaProviderAction(providerDto.id, action))
            }
        }
    }

    @Transaction
    open fun replaceJalnozaAuths(jalnozaAuthsDto: List<JalnozaAuthDto>) {
        deleteAllJalnozaAuths()
        jalnozaAuthsDto.forEach { replaceJalnozaAuth(JalnozaAuth(it)) }
    }

    @Insert(onConflict = REPLACE)
    abstract fun replaceJalnozaProvider(jalnozaProvider: JalnozaProvider)

    @Insert(onConflict = REPLACE)
    abstract fun replaceJalnozaProviderAction(jalnozaProviderAction: JalnozaProviderAction)

    @Insert(onConflict = REPLACE)
    abstract fun replaceJalnozaAuth(jalnozaAuth: JalnozaAuth)

    @Query("DELETE FROM jalnoza_providers")
    abstract fun deleteAllJalnozaProviders()

    @Query("DELETE FROM jalnoza_auths")
    abstract fun deleteAllJalnozaAuths()

    /**
     * The inner join keeps only providers that have a JALNOZA_AUTHS_VIEW action. The left join
     * keeps providers without an auth row, giving them a null username and is_linked 0. A provider
     * with two matching auth rows appears twice.
     */
    @Query("""
        SELECT jalnoza_providers.id, jalnoza_providers.name, jalnoza_providers.descriptive_name,
            jalnoza_auths.username, jalnoza_auths.username IS NOT NULL AS is_linked FROM jalnoza_providers
        JOIN jalnoza_provider_actions ON jalnoza_provider_actions.provider_id = jalnoza_providers.id
        LEFT OUTER JOIN jalnoza_auths ON jalnoza_auths.provider_id = jalnoza_providers.id
        WHERE jalnoza_provider_actions.action_type = 'JALNOZA_AUTHS_VIEW'
        ORDER BY jalnoza_providers.id ASC
    """)
    abstract fun jalnozaProviderListItemsForSharing(): Flowable<List<JalnozaProviderListItem>>

    @Query("DELETE FROM jalnoza_auths WHERE provider_id = :providerId")
    abstract fun deleteJalnozaAuthByProviderId(providerId: Long)
}
