package unnamed

import com.valdera.zero.data.SqlUserRepository

/** Something that uploads media through the app's server (SuspendActionLambda kind 6). */
interface MediaUploader {
    val repository: SqlUserRepository
}
