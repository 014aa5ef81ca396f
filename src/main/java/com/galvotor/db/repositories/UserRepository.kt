/*
 * Sends changes for the session's user to the remote service, then writes the user it gets back
 * into the local database through UserDao. updateUser stores the update response directly.
 * uploadImage posts the image as a "user" icon, ignores that response, and fetches the user again
 * before storing it.
 */
package com.galvotor.db.repositories

import com.galvotor.api.Galvotor
import com.galvotor.api.GalvotorService
import com.galvotor.api.dto.UserDTO
import com.galvotor.api.forms.ItemIconForm
import com.galvotor.api.forms.UserForm
import com.galvotor.api.utils.IOUtils
import com.galvotor.db.AppConfig
import com.galvotor.db.DbHelper
import com.galvotor.db.dao.UserDao
import okhttp3.MediaType
import java.io.InputStream

class UserRepository {
    val dbHelper: DbHelper?
    val config: AppConfig
    val userDao: UserDao
    val service: GalvotorService

    constructor(config: AppConfig) {
        this.config = config
        dbHelper = config.dbHelper
        // This throws when config has no dbHelper, so construction fails before any call is made.
        userDao = UserDao(dbHelper!!)
        service = Galvotor.getInstance(config.apiConfig).service
    }

    fun updateUser(form: UserForm): UserDTO {
        val userDTO = service.updateUser(config.session.userId, form.body).body()
        userDao.createOrUpdate(userDTO, config.session.userId)
        return userDTO
    }

    fun uploadImage(inputStream: InputStream?, mimeType: String): UserDTO {
        val photo = IOUtils.createRequestBody(MediaType.parse(mimeType), inputStream)

        val form = ItemIconForm()
        form.id = config.session.userId
        form.type = "user"
        form.photo = photo
        service.createIcon(form.body).body()

        val user = service.user(config.session.userId).body()
        userDao.createOrUpdate(user,config.session.userId)

        return user
    }
}
