package unnamed

import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.controller.PublicationsAdapter
import java.util.LinkedHashMap

class PublicationSyncJob(private val mode: Byte, private val adapter: PublicationsAdapter, private val publication: LinkedHashMap<String, Any>) {
    suspend fun run(): Result<Any?> {
        val repository: SqlUserRepository = adapter.userRepository
        // The repository's Result is returned unchanged, so callers handle any failure.
        return repository.syncPublication(publication)
    }
}

/** The adapter's SQL repository, under the name this job reads it by. */
private val PublicationsAdapter.userRepository: SqlUserRepository
    get() = sqlRepository
