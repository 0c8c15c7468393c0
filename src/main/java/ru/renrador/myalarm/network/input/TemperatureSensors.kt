package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, so every field type, including TemperatureSensorsState, must also be
 * Serializable.
 */
data class TemperatureSensors(
    /**
     * номер на модуле с 1
     */
    @SerializedName("number")
    var number: String,
    /**
     * имя, присваеваемое пользователем или по умолчанию
     */
    @SerializedName("name")
    var name: String,
    /**
     * нижний порог температуры, ниже которого будет тревога
     * или null если порог не установлен
     * может отсутсвовать или быть null, если информация не доступна
     */
    @SerializedName("low_threshold")
    var low_threshold: Float?,
    /**
     * верхний порог температуры, выше которого будет тревога
     * или null если порог не установлен
     * может отсутсвовать или быть null, если информация не доступна
     */
    @SerializedName("high_threshold")
    var high_threshold: Float?,
    /**
     * текущее зафиксированное значение температуры
     */
    @SerializedName("value")
    var value: Float?,
    /**
     * *ok*  - датчик работает корректно
     *
     * *short* - датчик неисправен (замкнут 1-W-)
     */
    @SerializedName("state")
    var state: TemperatureSensorsState?,
    /**
     * произошло ли событие по сработке
     */
    @SerializedName("alarm")
    var alarm: Boolean?,
    /**
     * время события,
     * если alarm = true и информация не доступна - null
     * если alarm = false или после подтверждения то отсутствует
     */
    @SerializedName("alarm_datetime")
    var alarm_datetime: String?,
    /**
     * ключ события, если alarm = true. После подтверждения отсутствует
     */
    @SerializedName("alarm_id")
    var alarm_id: String?
) : Serializable
