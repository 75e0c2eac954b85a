/*
 * Room type converters that map a Joda DateTime to and from epoch milliseconds.
 */
package ru.pelvarex.russia.screen.chat

import androidx.room.TypeConverter
import org.joda.time.DateTime

class JodaTypeConverters {
    @TypeConverter
    fun fromTimestamp(value: Long?): DateTime = DateTime(value)

    @TypeConverter
    fun toTimestamp(value: DateTime?): Long? = value?.millis
}
