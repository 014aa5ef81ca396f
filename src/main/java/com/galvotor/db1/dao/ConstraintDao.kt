/*
 * Keeps a local constraints table that mirrors the latest API list; the table is replaced
 * wholesale in one transaction and read back by type.
 */
package com.galvotor.db1.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction

import com.galvotor.api.dto.ConstraintDto
import com.galvotor.db1.vo.Constraint

@Dao
abstract class ConstraintDao {

    @Transaction
    open fun replaceConstraints(constraintsDto: List<ConstraintDto>) {
        // Clearing first means constraints absent from the new list are dropped, and an empty list
        // leaves the table empty.
        deleteAllConstraints()
        constraintsDto.forEach { replaceConstraint(Constraint(it)) }
    }

    @Insert(onConflict = REPLACE)
    abstract fun replaceConstraint(constraint: Constraint)

    @Query("DELETE FROM constraints")
    abstract fun deleteAllConstraints()

    @Query("SELECT * FROM constraints WHERE type = :type")
    abstract fun findConstraintByType(type: String): Constraint?
}
