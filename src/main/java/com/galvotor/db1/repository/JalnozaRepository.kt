/*
 * Provides the list of Jalnoza providers available for sharing, and links or unlinks accounts by
 * pairing each server call with a matching local database write. Every operation is wrapped in an
 * RxJava Completable or Flowable, so nothing runs until something subscribes.
 */
package com.galvotor.db1.repository

import com.galvotor.api.GalvotorService
import com.galvotor.db1.Resource
import com.galvotor.db1.dao.JalnozaDao
import com.galvotor.db1.dao.SyncActionDao
import com.galvotor.db1.syncjob.SyncJalnozaProvidersJob
import com.galvotor.db1.vo.JalnozaAuth
import com.galvotor.db1.vo.JalnozaProviderListItem

import io.reactivex.Completable
import io.reactivex.Flowable

class JalnozaRepository(
    val webService: GalvotorService,
    val jalnozaDao: JalnozaDao,
    val syncActionDao: SyncActionDao
) {
    fun providerListItemsForSharing(): Flowable<Resource<List<JalnozaProviderListItem>>> {
        // Emits loading first, then refreshes providers and then auths, in that order. If the sync
        // fails, the result becomes an error resource that still carries the locally stored items.
        // Each list the DAO stream emits is copied into that same status.
        return syncProviders()
            .andThen(syncAuths())
            .andThen(Flowable.just(Resource.success<List<JalnozaProviderListItem>>()))
            .onErrorResumeNext { t: Throwable ->
                Flowable.just(Resource.error(t.message!!))
            }.flatMap { resource: Resource<List<JalnozaProviderListItem>> ->
                jalnozaDao.jalnozaProviderListItemsForSharing()
                    .flatMap { items ->
                        Flowable.just(resource.copy(data = items))
                    }
            }
            .onErrorReturn { t: Throwable ->
                Resource.error(t.message!!)
            }.startWith(
                Flowable.just(Resource.loading())
            )
    }

    fun syncProviders(): Completable {
        // The job's return value is discarded; the subscriber sees only completion or a thrown
        // error.
        return Completable.fromCallable {
            syncProvidersJob().execute()
        }
    }

    fun syncProvidersJob(): SyncJalnozaProvidersJob {
        return SyncJalnozaProvidersJob(
            webService,
            jalnozaDao,
            syncActionDao
        )
    }

    fun syncAuths(): Completable {
        return Completable.fromCallable {
            val authsDto = webService.jalnozaAuths1().body()
            jalnozaDao.replaceJalnozaAuths(authsDto)
        }
    }

    fun unlink(providerId: Long): Completable {
        return Completable.fromCallable {
            // The local auth is deleted only after the server call returns.
            webService.unlinkAccount(providerId).run()
            jalnozaDao.deleteJalnozaAuthByProviderId(providerId)
        }
    }

    fun link(token: String): Completable {
        return Completable.fromCallable {
            val jalnozaAuthDto = webService.linkAccount1(token).body()
            jalnozaDao.replaceJalnozaAuth(JalnozaAuth(jalnozaAuthDto))
        }
    }
}
