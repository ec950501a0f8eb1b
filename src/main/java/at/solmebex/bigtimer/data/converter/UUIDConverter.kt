/*
 * Lets Room persist UUID fields as strings, converting both ways on read and write.
 */
package at.solmebex.bigtimer.data.converter

import androidx.room.TypeConverter
import java.util.UUID

class UUIDConverter {
    @TypeConverter
    fun toUUID(string: String): UUID = UUID.fromString(string)

    @TypeConverter
    fun toString(uuid: UUID): String = uuid.toString()
}
