/*
 * Saves a user from the API by passing UserReader's parsed rows to batchProcess on "users".
 */
package com.galvotor.db.dao

import com.galvotor.api.dto.UserDTO
import com.galvotor.db.DbHelper
import com.galvotor.db.readers.UserReader

class UserDao(dbHelper: DbHelper) : BaseDao(dbHelper) {

    fun createOrUpdate(userDTO: UserDTO, currentUserId: Long) {
        dbHelper.batchProcess(UserReader(dbHelper, currentUserId).parse(userDTO), "users")
    }
}
