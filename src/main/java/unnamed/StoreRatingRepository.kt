package unnamed

import com.valdera.zero.view.Markets

/**
 * Where the Markets rating card stores a rating for the chosen store: [viaServer] is the server's
 * rateStore, otherwise Firestore. The answer is the message the card shows.
 */
class StoreRatingRepository(val markets: Markets, val viaServer: Boolean) {
    suspend fun addStoreRating(rating: Store.Rating): String? {
        val model = markets.shopModel
        val storeId = markets.clickedStoreId
        val userId = markets.loginData.id
        val result = if (viaServer) {
            model.sqlRepo.submitStoreRating(storeId, userId, rating.rate.toDouble(), rating.note)
        } else {
            model.firestoreRepo.rateStoreFirestore(storeId, userId, rating.rate.toDouble(), java.util.UUID.randomUUID().toString(), rating.note)
        }
        return result.fold({ "Rating added successfully" }, { "Failed to submit rating: ${it.message}" })
    }
}
