package unnamed

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.model.LoginData

/** Where the members of live audio rooms meet: "live_audio/<room>/<user id>" in the database. */
class LiveAudioSignaling(val login: LoginData) {
    fun room(roomId: String): DatabaseReference = FirebaseDatabase.getInstance().getReference("live_audio").child(roomId)
}
