package storage

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import crypto.Encryptor
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec
import keys.KeyHandle

/**
 * The store of encrypted values (the PIN's "_HBE" copy): its preferences, the encryptor and the
 * key, made on first use and kept in the same preferences.
 */
class SensorClickListener(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("hbe_store", Context.MODE_PRIVATE)
    val encryptor = Encryptor()
    val keyHandle: KeyHandle

    init {
        val saved = preferences.getString("HBE_KEY", null)
        keyHandle = if (saved != null) {
            KeyHandle(SecretKeySpec(Base64.decode(saved, Base64.NO_WRAP), "AES"))
        } else {
            val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
            preferences.edit().putString("HBE_KEY", Base64.encodeToString(key.encoded, Base64.NO_WRAP)).apply()
            KeyHandle(key)
        }
    }
}
