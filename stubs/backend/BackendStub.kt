/*
 * Stand-in for the app's backend (the real server can't be had here): a small HTTP server on a free
 * loopback port that answers the calls of MyAlarmApi (v3.2), MyAlarmOldApi (v2.1) and the photo
 * uploads of OuterApi. Its state starts from company.json beside this file (one security company's
 * objects, users, cameras, relays, events and tasks) and every change the app asks for changes it.
 * Login as the app does it: POST auth makes a code and writes it to this server's log (in place of
 * the SMS), POST auth/code trades it for the token that later calls carry in X-API-Token.
 * The cameras stand in for devices: their archive is an HLS playlist that repeats the 2-second clip
 * recording.ts beside this file over the asked window.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class BackendStub(dataFile: File = File("stubs/backend/company.json")) : Dispatcher() {
    private val server = MockWebServer().also { it.dispatcher = this }
    private val state = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val sessions = mutableMapOf<String, String>()
    private val codes = mutableMapOf<String, String>()
    private val failedCodes = mutableMapOf<String, Int>()
    val uploads = mutableMapOf<String, ByteArray>()
    private val random = java.security.SecureRandom()

    /** What the server wrote to its log: the login codes among them, in place of the SMS. */
    val log: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Each request as it came: method, path and query ("GET /api/v3.2/objects?..."). */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList() // read while the player loads

    /** The base URL to store as BACKEND_BASE_URL_KEY; the API versions hang below it. */
    lateinit var baseUrl: String

    fun start(): String {
        server.start(InetAddress.getLoopbackAddress(), 0)
        baseUrl = server.url("/api/").toString()
        return baseUrl
    }

    fun stop() = server.shutdown()

    private fun log(line: String) {
        log.add(line)
        println("[backend] $line")
    }

    private class Fail(val status: Int, val reason: String, val extra: Map<String, Any> = emptyMap()) : Exception(reason)

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        requests.add("${request.method} ${request.requestUrl!!.encodedPath}" + (request.requestUrl!!.encodedQuery?.let { "?$it" } ?: ""))
        val path = request.requestUrl!!.encodedPath.trimEnd('/')
        val segments = path.split('/').filter { it.isNotEmpty() }
        val body = request.body.readByteArray()
        return try {
            when {
                segments.firstOrNull() == "upload" -> {
                    uploads[segments[1]] = body
                    MockResponse()
                }
                segments.firstOrNull() == "images" ->
                    (uploads[segments[1]] ?: cameraPicture(segments[1]))?.let { MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(it)) }
                        ?: throw Fail(404, "not_found")
                segments.firstOrNull() == "video" && segments.size == 3 -> recording(segments[1], segments[2], request.requestUrl!!)
                segments.size >= 2 && segments[0] == "api" -> {
                    val json = if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body)).asJsonObject
                    val query = request.requestUrl!!.let { url -> url.queryParameterNames.associateWith { url.queryParameter(it) } }
                    val answer = route(request.method!!, segments[1], segments.drop(2), json, query, request.getHeader("X-API-Token"))
                    MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString())
                }
                else -> throw Fail(404, "not_found")
            }
        } catch (fail: Fail) {
            val error = JsonObject().apply { addProperty("reason", fail.reason) }
            fail.extra.forEach { (key, value) -> error.add(key, json(value)) }
            MockResponse().setResponseCode(fail.status).setHeader("Content-Type", "application/json")
                .setBody(JsonObject().apply { add("error", error) }.toString())
        }
    }

    private fun route(method: String, version: String, path: List<String>, body: JsonObject, query: Map<String, String?>, token: String?): JsonElement {
        val route = "$method ${path.joinToString("/")}"
        when (route) {
            "GET meta/settings" -> return state["settings"]
            "GET meta/backends" -> return obj("backends" to JsonArray().apply {
                state["backends"].asJsonArray.forEach { add(it.asJsonObject.deepCopy().apply { if (this["URL"].asString.isEmpty()) addProperty("URL", baseUrl) }) }
            })
            "POST auth" -> return startAuth(body)
            "POST auth/code" -> return sendAuthCode(body)
        }
        val user = token?.let { sessions[it] }?.let { phone -> users().firstOrNull { it.str("phone") == phone } }
            ?: throw Fail(401, "unauthorized")
        when (route) {
            "DELETE auth" -> { sessions.remove(token); return JsonObject() }
            "POST auth/params" -> { body.entrySet().forEach { user.add(it.key, it.value) }; return JsonObject() }
            "GET user/info" -> return userInfo(user)
            "POST user/info" -> { user.add("first_name", body["first_name"]); user.add("last_name", body["last_name"]); return JsonObject() }
            "GET user/image" -> return prepareUpload()
            "POST user/image" -> { user.addProperty("image_href", baseUrl.replace("/api/", "/images/") + body.str("image_id")); return JsonObject() }
            "DELETE user/account" -> {
                objects().forEach { o -> o["members"].asJsonArray.removeAll { it.asJsonObject.str("user") == user.str("id") } }
                users().remove(user)
                sessions.values.removeAll { it == user.str("phone") }
                log("account of ${user.str("phone")} deleted")
                return JsonObject()
            }
            "GET objects" -> return obj("objects" to JsonArray().apply {
                objects().filter { member(it, user) != null }.forEach { add(listItem(it)) }
            })
        }
        if (version == "v2.1" && method == "GET" && path.size == 4 && path[3] == "cameras") {
            val o = findObject(user, path[1], path[2])
            return obj("cameras" to JsonArray().apply {
                o["cameras"].asJsonArray.map { it.asJsonObject }.forEach { c ->
                    add(obj("name" to c.str("name"), "video" to link("video/${c.str("id")}/live.m3u8"), "picture" to link("images/${c.str("id")}")))
                }
            })
        }
        if (path.firstOrNull() != "objects" || path.size < 2) throw Fail(404, "not_found")
        val single = objects().firstOrNull { it.str("id") == path[1] }
        if (single != null) {
            member(single, user) ?: throw Fail(404, "unknown_object")
            return objectById(method, single, path.drop(2), body, query, user)
        }
        if (path.size < 3) throw Fail(404, "unknown_object")
        return objectByNumber(method, findObject(user, path[1], path[2]), path.drop(3), body, query, user)
    }

    private fun startAuth(body: JsonObject): JsonElement {
        val phone = body.str("phone")
        val code = String.format("%04d", random.nextInt(10000))
        codes[phone] = code
        failedCodes.remove(phone)
        log("login code for $phone: $code")
        return obj("retry" to 60, "auth_method" to (body.str("auth_method").takeIf { it == "voice_call" } ?: "sms"),
            "auth_methods" to JsonArray().apply { add("sms"); add("voice_call") })
    }

    private fun sendAuthCode(body: JsonObject): JsonElement {
        val phone = body.str("phone")
        val expected = codes[phone] ?: throw Fail(400, "no_code_requested")
        if (body.str("code") != expected) {
            val failures = (failedCodes[phone] ?: 0) + 1
            failedCodes[phone] = failures
            if (failures >= 3) {
                codes.remove(phone)
                throw Fail(409, "too_many_attempts", mapOf("retry" to 60))
            }
            throw Fail(403, "wrong_code") // the app reads a 403 here as a wrong code
        }
        codes.remove(phone)
        var firstLogin = false
        if (users().none { it.str("phone") == phone }) {
            firstLogin = true
            users().add(obj("id" to UUID.randomUUID().toString(), "phone" to phone, "first_name" to "", "last_name" to ""))
        }
        val token = UUID.randomUUID().toString()
        sessions[token] = phone
        log("$phone logged in")
        return obj("api_token" to obj("token" to token), "first_login" to firstLogin)
    }

    /** Calls that name the object by its id: objects/{object_id}/... */
    private fun objectById(method: String, o: JsonObject, path: List<String>, body: JsonObject, query: Map<String, String?>, user: JsonObject): JsonElement {
        val admin = role(o, user) == "admin"
        when ("$method ${path.joinToString("/")}") {
            "DELETE " -> {
                o["members"].asJsonArray.remove(member(o, user))
                return JsonObject()
            }
            "POST arm-disarm" -> return arm(o, user, body.str("action"), body["part_number"].asInt, null)
            "DELETE security/alarm" -> {
                parts(o).forEach { it.addProperty("alarm", false) }
                o["panic_button"].asJsonObject.addProperty("alarm", false)
                event(o, user, "Alarm dismissed", "alarm")
                return JsonObject()
            }
            "GET user-code" -> return obj("code" to member(o, user)!!.str("code"))
            "POST user-code" -> {
                val code = (1..o["user_code_length"].asInt).joinToString("") { random.nextInt(10).toString() }
                member(o, user)!!.addProperty("code", code)
                return obj("code" to code)
            }
            "PUT preferences/users" -> {
                if (!admin) throw Fail(403, "not_allowed")
                val phone = body.str("phone")
                var added = users().firstOrNull { it.str("phone") == phone }
                if (added != null && member(o, added) != null) throw Fail(409, "user_already_has_access")
                if (added == null) {
                    added = obj("id" to UUID.randomUUID().toString(), "phone" to phone, "first_name" to body["first_name"], "last_name" to body["last_name"])
                    users().add(added)
                }
                o["members"].asJsonArray.add(obj("user" to added.str("id"), "role" to "user", "parts" to JsonArray(), "code" to "0000"))
                log("$phone invited to ${o.str("id")}")
                return obj("user" to userPreferences(o, added))
            }
            // Listed by id, the order in which the app keeps an object's cameras.
            "GET video/cameras" -> return obj("cameras" to JsonArray().apply {
                o["cameras"].asJsonArray.map { it.asJsonObject }.sortedBy { it.str("id") }.forEach { c ->
                    add(obj("id" to c.str("id"), "image" to link("images/${c.str("id")}"), "online" to c["online"], "live_only" to c["live_only"], "tariff" to c["tariff"]))
                }
            })
            "GET video/events" -> return obj("from" to query["from"], "to" to query["to"], "next" to null, "events" to JsonArray().apply {
                o["events"].asJsonArray.map { it.asJsonObject }.filter { it.has("cameras") }
                    .filter { it.str("datetime") >= query["from"]!! && it.str("datetime") <= query["to"]!! }
                    .forEach { e ->
                        add(obj("cameras" to JsonArray().apply { e["cameras"].asJsonArray.forEach { add(obj("id" to it)) } },
                            "id" to e["id"], "datetime" to e["datetime"], "title" to e["title"], "description" to e["description"],
                            "icon_href" to null, "user_image_href" to null, "user_image_replacement" to null, "event_type" to e["event_type"]))
                    }
            })
        }
        if (path.size >= 3 && path[0] == "preferences" && path[1] == "users") {
            val target = users().firstOrNull { it.str("id") == path[2] } ?: throw Fail(404, "unknown_user")
            val targetMember = member(o, target) ?: throw Fail(404, "unknown_user")
            if (!admin) throw Fail(403, "not_allowed")
            when {
                method == "DELETE" && path.size == 3 -> o["members"].asJsonArray.remove(targetMember)
                method == "POST" && path.size == 4 && path[3] == "role" -> targetMember.add("role", body["role"])
                method == "POST" && path.size == 6 && path[3] == "parts" -> {
                    val partNumber = JsonParser.parseString(path[4])
                    val parts = targetMember["parts"].asJsonArray
                    parts.remove(partNumber)
                    if (body["access"].asBoolean) parts.add(partNumber)
                    return obj("access" to body["access"])
                }
                else -> throw Fail(404, "not_found")
            }
            return JsonObject()
        }
        if (path.size >= 3 && path[0] == "video" && path[1] == "cameras") {
            val camera = camera(o, path[2])
            when (path.getOrNull(3)) {
                null -> return obj("online" to camera["online"], "name" to camera["name"], "image" to link("images/${camera.str("id")}"),
                    "parts" to JsonArray().apply { parts(o).filter { camera["parts"].asJsonArray.contains(it["number"]) }.forEach { add(obj("number" to it["number"], "name" to it["name"])) } },
                    "zones" to JsonArray().apply { o["zones"].asJsonArray.map { it.asJsonObject }.filter { camera["zones"].asJsonArray.contains(it["number"]) }.forEach { add(obj("number" to it["number"], "name" to it["name"])) } },
                    "live_only" to camera["live_only"], "operator_access_when_alarm" to camera["operator_access_when_alarm"], "tariff" to camera["tariff"])
                "live" -> return obj("hq" to link("video/${camera.str("id")}/hq.m3u8"), "lq" to link("video/${camera.str("id")}/lq.m3u8"))
                "timeline" -> {
                    val recorded = !camera["live_only"].asBoolean
                    val from = query["from"]!!
                    val to = query["to"]!!
                    fun intervals(quality: String) = JsonArray().apply { if (recorded) add(obj("from" to from, "to" to to, "playlist" to link("video/${camera.str("id")}/$quality.m3u8?from=$from&to=$to"))) }
                    fun streaming() = JsonArray().apply { if (recorded) add(obj("from" to from, "to" to to)) }
                    return obj("hq" to intervals("hq"), "lq" to intervals("lq"), "preview" to JsonArray(), "motion_intervals" to JsonArray(),
                        "streaming_intervals" to obj("hq" to streaming(), "lq" to streaming()))
                }
                "operator_access_when_alarm" -> { camera.add("operator_access_when_alarm", body["enabled"]); return JsonObject() }
            }
        }
        throw Fail(404, "not_found")
    }

    /** Calls that name the object by security center and number: objects/{sc}/{number}/... */
    private fun objectByNumber(method: String, o: JsonObject, path: List<String>, body: JsonObject, query: Map<String, String?>, user: JsonObject): JsonElement {
        val admin = role(o, user) == "admin"
        val route = "$method ${path.joinToString("/")}"
        when (route) {
            "GET " -> return objectInfo(o, user)
            "POST code" -> return arm(o, user, body.str("action"), body["part_number"].asInt, body.str("code"))
            "POST panic" -> {
                o["panic_button"].asJsonObject.addProperty("alarm", true)
                event(o, user, "Panic button", "alarm")
                return JsonObject()
            }
            "GET security_services" -> return obj("contract" to o["contract"], "company" to o["company"])
            "GET preferences" -> return preferences(o, user)
            "POST preferences" -> { requireAdmin(admin); o.add("name", body["name"]); return JsonObject() }
            "GET preferences/zones" -> return obj("zones" to JsonArray().apply { o["zones"].asJsonArray.forEach { add(obj("number" to it.asJsonObject["number"], "name" to it.asJsonObject["name"])) } })
            "POST preferences/push-notifications" -> {
                // A partial update: what the body leaves out keeps its stored value.
                val stored = o["push_notifications"].asJsonObject
                body.entrySet().forEach { (key, value) ->
                    if (key == "notify" && value.isJsonObject) value.asJsonObject.entrySet().forEach { stored["notify"].asJsonObject.add(it.key, it.value) }
                    else stored.add(key, value)
                }
                return stored
            }
            "GET preferences/actuators" -> return obj("actuators" to JsonArray().apply {
                actuators(o).forEach { a ->
                    add(obj("id" to a["id"], "internal_name" to a["internal_name"], "custom_name" to a["custom_name"], "approved_hidden" to a["approved_hidden"],
                        "actuator_type" to a["type"], "relay_params" to a["relay_params"]))
                }
            })
            "GET actuators" -> return obj("actuators" to JsonArray().apply {
                actuators(o).filter { admin || it["users"].asJsonArray.contains(user["id"]) }.filter { !it["approved_hidden"].asBoolean }.forEach { a ->
                    add(obj("id" to a["id"], "type" to a["type"], "name" to actuatorName(a), "state" to a["state"], "relay_params" to a["relay_params"]))
                }
            })
            "GET mytech-tasks" -> return obj("tasks" to JsonArray().apply { o["tasks"].asJsonArray.forEach { add(task(it.asJsonObject, user)) } })
            "PUT mytech-tasks" -> {
                if (!o["can_have_mytech_tasks"].asBoolean || o["tasks"].asJsonArray.any { it.asJsonObject.str("state") != "closed" }) throw Fail(412, "task_blocked")
                o["tasks"].asJsonArray.add(obj("id" to UUID.randomUUID().toString(), "author" to user["id"], "last_changed_date" to now(), "state" to "opened",
                    "technician_result" to null, "dispatcher_result" to null, "repair_date" to null, "description" to body["description"], "rating" to null))
                return JsonObject()
            }
            "GET last_setup_task/reopen" -> { o.addProperty("setup", true); return JsonObject() }
            "GET events" -> {
                val events = o["events"].asJsonArray
                val start = query["start_from"]?.toInt() ?: 0
                val end = minOf(events.size(), start + query["batch_size"]!!.toInt())
                return obj("events" to JsonArray().apply { (start until end).forEach { add(eventItem(events[it].asJsonObject)) } },
                    "next" to (if (end < events.size()) end.toString() else null))
            }
        }
        when {
            path.size == 3 && path[0] == "preferences" && path[1] == "parts" && method == "POST" -> {
                requireAdmin(admin); part(o, path[2]).add("name", body["name"])
            }
            path.size == 3 && path[0] == "preferences" && path[1] == "zones" && method == "POST" -> {
                requireAdmin(admin)
                (o["zones"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("number") == path[2] } ?: throw Fail(404, "unknown_zone")).add("name", body["name"])
            }
            path.size == 3 && path[0] == "preferences" && path[1] == "temperature-sensors" && method == "POST" -> {
                requireAdmin(admin); sensor(o, path[2]).add("name", body["name"])
            }
            path.size == 3 && path[0] == "temperature-sensor-alarm" && method == "DELETE" -> sensor(o, path[1]).addProperty("alarm", false)
            path.size == 3 && path[0] == "aux-sensor-alarm" && method == "DELETE" ->
                (o["aux_sensors"].asJsonObject[path[1]] ?: throw Fail(404, "unknown_sensor")).asJsonObject.addProperty("alarm", false)
            path.size == 3 && path[0] == "mytech-tasks" && path[2] == "rate" && method == "PUT" -> {
                val task = o["tasks"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("id") == path[1] } ?: throw Fail(404, "unknown_task")
                // Only a closed task that nobody has rated yet takes a rating.
                if (task.str("state") != "closed" || !(task["rating"] ?: JsonNull.INSTANCE).isJsonNull) throw Fail(409, "task_already_rated")
                task.add("rating", body["rating"])
                task.add("comment", body["comment"])
            }
            path.size == 2 && path[0] == "actuators" && method == "POST" -> {
                val actuator = actuator(o, path[1])
                if (!admin && !actuator["users"].asJsonArray.contains(user["id"])) throw Fail(403, "not_allowed")
                actuator.addProperty("state", if (body.str("action") == "switch_on") "on" else "off")
                event(o, user, "${actuatorName(actuator)}: ${body.str("action")}", "other")
            }
            path.size >= 3 && path[0] == "preferences" && path[1] == "actuators" -> return actuatorPreferences(method, o, actuator(o, path[2]), path.drop(3), body, admin)
            path.size >= 2 && path[0] == "users" -> return person(method, o, path.drop(1), body, admin)
            path.size == 4 && path[0] == "video" && path[1] == "cameras" && path[3] == "name" && method == "POST" -> camera(o, path[2]).add("name", body["name"])
            else -> throw Fail(404, "not_found")
        }
        return JsonObject()
    }

    private fun actuatorPreferences(method: String, o: JsonObject, actuator: JsonObject, path: List<String>, body: JsonObject, admin: Boolean): JsonElement {
        if (path.isEmpty() && method == "GET") return obj("id" to actuator["id"], "actuator_type" to actuator["type"], "internal_name" to actuator["internal_name"],
            "shared_params" to obj("params_version" to actuator["params_version"], "custom_name" to actuator["custom_name"], "relay_params" to actuator["relay_params"], "approved_hidden" to actuator["approved_hidden"]))
        requireAdmin(admin)
        if (path.isEmpty() && method == "POST") {
            val params = body["shared_params"].asJsonObject
            listOf("custom_name", "relay_params", "approved_hidden").forEach { actuator.add(it, params[it] ?: JsonNull.INSTANCE) }
            actuator.addProperty("params_version", (actuator["params_version"].asString.toInt() + 1).toString())
            return JsonObject()
        }
        if (path == listOf("users") && method == "GET") return obj("users" to JsonArray().apply {
            o["members"].asJsonArray.map { it.asJsonObject }.forEach { m ->
                val u = users().first { it.str("id") == m.str("user") }
                add(obj("user_id" to u["id"], "role" to m["role"], "has_access" to actuator["users"].asJsonArray.contains(u["id"]),
                    "first_name" to u["first_name"], "last_name" to u["last_name"], "image_href" to (u["image_href"] ?: ""), "image_replacement" to initials(u)))
            }
        })
        if (path.size == 3 && path[0] == "users" && path[2] == "access") {
            val id = JsonParser.parseString("\"${path[1]}\"")
            actuator["users"].asJsonArray.remove(id)
            if (method == "POST") actuator["users"].asJsonArray.add(id)
            return JsonObject()
        }
        throw Fail(404, "not_found")
    }

    /** objects/{sc}/{number}/users/{user_id}/...: a person of the object, by its user id. */
    private fun person(method: String, o: JsonObject, path: List<String>, body: JsonObject, admin: Boolean): JsonElement {
        val target = users().firstOrNull { it.str("id") == path[0] } ?: throw Fail(404, "unknown_user")
        val targetMember = member(o, target) ?: throw Fail(404, "unknown_user")
        when ("$method ${path.drop(1).joinToString("/")}") {
            "GET " -> return obj("first_name" to target["first_name"], "last_name" to target["last_name"], "image_href" to target["image_href"],
                "image_replacement" to initials(target), "phone" to target["phone"], "role" to targetMember["role"], "is_identified" to (target.str("phone").isNotEmpty() && targetMember["identified"]?.asBoolean != false),
                "parts" to JsonArray().apply { parts(o).forEach { add(obj("name" to it["name"], "number" to it["number"], "has_access" to targetMember["parts"].asJsonArray.contains(it["number"]))) } })
            "GET image" -> return prepareUpload()
        }
        requireAdmin(admin)
        when ("$method ${path.drop(1).joinToString("/")}") {
            "POST " -> {
                target.add("first_name", body["first_name"]); target.add("last_name", body["last_name"])
                if (body.has("phone")) target.add("phone", body["phone"])
                return obj("user_id" to target["id"])
            }
            "POST image" -> { target.addProperty("image_href", baseUrl.replace("/api/", "/images/") + body.str("image_id")); return JsonObject() }
            "POST access" -> {
                // Access is granted to a whole number: a plus and 11 digits.
                if (!Regex("\\+\\d{11}").matches(body.str("phone"))) throw Fail(400, "wrong_phone")
                target.add("phone", body["phone"])
                targetMember.addProperty("identified", true)
                log("access to ${o.str("id")} granted to ${body.str("phone")}")
                return obj("user_name" to "${target.str("first_name")} ${target.str("last_name")}".trim(), "phone" to body["phone"],
                    "message_text" to "${o.str("name")}: access granted", "user_id" to target["id"])
            }
            // Revoked, the user stays on the object's list without access, until it is granted again.
            "DELETE access" -> { targetMember.addProperty("identified", false); return obj("user_id" to target["id"]) }
        }
        throw Fail(404, "not_found")
    }

    private fun arm(o: JsonObject, user: JsonObject, action: String, partNumber: Int, code: String?): JsonElement {
        val m = member(o, user)!!
        val error = when {
            !m["parts"].asJsonArray.contains(JsonParser.parseString(partNumber.toString())) -> "No access to this part"
            code != null && code != m.str("code") -> "Wrong code"
            else -> null
        }
        if (error == null) {
            part(o, partNumber.toString()).addProperty("state", if (action == "arm") "armed" else "disarmed")
            event(o, user, "${part(o, partNumber.toString()).str("name")}: $action", action)
        }
        return obj("result" to (if (error == null) "success" else "error"), "error_message" to error, "object" to objectInfo(o, user))
    }

    private fun listItem(o: JsonObject) = obj("id" to o["id"], "security_center_id" to o["security_center_id"], "number" to o["number"], "name" to o["name"],
        "state" to when {
            parts(o).any { it["alarm"].asBoolean } || o["panic_button"].asJsonObject["alarm"].asBoolean -> "alarm"
            o["aux_sensors"].asJsonObject.entrySet().any { it.value.asJsonObject["alarm"].asBoolean } -> "aux_sensor_alarm"
            parts(o).all { it.str("state") == "armed" } -> "armed"
            parts(o).any { it.str("state") == "armed" } -> "partially_armed"
            else -> "disarmed"
        }, "setup" to o["setup"])

    private fun objectInfo(o: JsonObject, user: JsonObject): JsonObject {
        val m = member(o, user)!!
        val identified = m.str("role") != "none"
        fun security(alarm: Boolean) = obj("alarm" to alarm, "alarm_datetime" to (if (alarm) now() else null), "alarm_id" to (if (alarm) "${o.str("id")}-alarm" else null))
        val parts = parts(o).filter { m["parts"].asJsonArray.contains(it["number"]) }
        val alarm = parts.any { it["alarm"].asBoolean }
        return obj("id" to o["id"], "name" to o["name"], "device_type" to o["device_type"], "ready" to o["ready"], "user_code_length" to o["user_code_length"],
            "access" to obj("object_state" to (if (identified) "full" else "view_only"), "preferences" to (if (role(o, user) == "admin") "full" else "no_access"),
                "restricted" to false, "restriction_message" to null, "info_level" to o["contract"].asJsonObject["info_level"], "expose_contact_info" to o["expose_contact_info"]),
            "address" to o["address"], "have_offers" to o["have_offers"], "can_have_mytech_tasks" to o["can_have_mytech_tasks"], "can_have_actuators" to o["can_have_actuators"],
            "company" to obj("name" to o["company"].asJsonObject["name"], "phone" to o["company"].asJsonObject["phone"]),
            "object_state" to obj("state" to (if (parts.isNotEmpty() && parts.all { it.str("state") == "armed" }) "armed" else "disarmed"), "security" to security(alarm), "alarm" to alarm,
                "arm_disarm_allowed" to identified, "panic_button" to o["panic_button"],
                "aux_sensors" to JsonObject().apply { o["aux_sensors"].asJsonObject.entrySet().forEach { add(it.key, security(it.value.asJsonObject["alarm"].asBoolean)) } },
                "temperature_sensors" to o["temperature_sensors"]),
            "parts" to JsonArray().apply { parts.forEach { p -> add(obj("number" to p["number"], "name" to p["name"], "state" to p["state"], "alarm" to p["alarm"], "arm_disarm_allowed" to identified, "security" to security(p["alarm"].asBoolean))) } },
            "video" to obj("status" to o["video_status"], "cameras" to JsonArray().apply {
                o["cameras"].asJsonArray.map { it.asJsonObject }.forEach { c -> add(obj("id" to c["id"], "name" to c["name"], "imageUrl" to baseUrl.replace("/api/", "/images/") + c.str("id"), "isOnline" to c["online"], "liveOnly" to c["live_only"], "tariff" to c["tariff"])) }
            }),
            "setup" to (if (o["setup"].asBoolean) obj("engineer" to obj("phone_number" to o["engineer_phone"])) else null),
            "marketing_category" to o["marketing_category"])
    }

    private fun preferences(o: JsonObject, user: JsonObject): JsonObject {
        val admin = role(o, user) == "admin"
        return obj("name" to o["name"], "users" to JsonArray().apply { members(o).forEach { add(userPreferences(o, it)) } },
            "parts" to JsonArray().apply { parts(o).forEach { p -> add(obj("number" to p["number"], "name" to p["name"], "users" to JsonArray().apply {
                members(o).filter { member(o, it)!!["parts"].asJsonArray.contains(p["number"]) }.forEach { add(userPreferences(o, it)) } })) } },
            "temperature_sensors" to JsonArray().apply { o["temperature_sensors"].asJsonArray.forEach { add(obj("number" to it.asJsonObject["number"].asInt, "name" to it.asJsonObject["name"])) } },
            "push_notifications" to o["push_notifications"], "can_have_actuators" to o["can_have_actuators"], "device_settings_synced" to true,
            "preferences_access" to obj("actuators" to obj("shared_params" to (if (admin) "full" else "view_only"), "users_list" to (if (admin) "full" else "no_access")),
                "users" to (if (admin) "create_and_delete" else "view_only"), "parts" to obj("users_list" to (if (admin) "full" else "view_only")),
                "zones" to (if (admin) "rename_only" else "no_access")))
    }

    private fun userPreferences(o: JsonObject, u: JsonObject) = obj("id" to u["id"], "first_name" to u["first_name"], "last_name" to u["last_name"],
        "image_href" to u["image_href"], "image_replacement" to initials(u), "role" to member(o, u)!!["role"], "phone" to u["phone"])

    private fun userInfo(u: JsonObject) = obj("first_name" to u["first_name"], "last_name" to u["last_name"], "phone_number" to u["phone"], "image_href" to u["image_href"])

    private fun task(t: JsonObject, user: JsonObject): JsonObject {
        val author = users().firstOrNull { it.str("id") == t.str("author") }
        return t.deepCopy().apply {
            add("author", if (author == null) obj("name" to t["author"], "role" to "mytech_dispatcher", "image_href" to "", "image_replacement" to "", "is_current_user" to false)
                else obj("name" to "${author.str("first_name")} ${author.str("last_name")}".trim(), "role" to "myalarm_user", "image_href" to (author["image_href"] ?: ""),
                    "image_replacement" to initials(author), "is_current_user" to (author == user)))
            addProperty("can_rate_task", t.str("state") == "closed" && (t["rating"] ?: JsonNull.INSTANCE).isJsonNull)
        }
    }

    private fun eventItem(e: JsonObject) = obj("id" to e["id"], "alarm_sequence" to "", "icon_href" to "", "description" to e["description"], "title" to e["title"],
        "media" to JsonArray(), "subicon_href" to "", "datetime" to e["datetime"], "user_image_href" to "", "user_image_replacement" to "")

    /** Each change adds an event on top, so the history and the cameras' events show it. */
    private fun event(o: JsonObject, user: JsonObject, title: String, type: String) {
        val cameras = JsonArray().apply { o["cameras"].asJsonArray.forEach { add(it.asJsonObject["id"]) } }
        o.add("events", JsonArray().apply {
            add(obj("id" to UUID.randomUUID().toString(), "datetime" to now(), "title" to title, "event_type" to (if (type in listOf("arm", "disarm", "alarm")) type else "other"),
                "description" to "${user.str("first_name")} ${user.str("last_name")}".trim(), "cameras" to cameras))
            addAll(o["events"].asJsonArray)
        })
    }

    private fun prepareUpload(): JsonObject {
        val id = UUID.randomUUID().toString()
        return obj("image_id" to id, "url" to baseUrl.replace("/api/", "/upload/") + id,
            "headers" to JsonArray().apply { add(obj("Content-Type" to "image/jpeg")) })
    }

    /** The clip every recorded camera's archive repeats, read once. */
    private val recordedClip by lazy { File("stubs/backend/recording.ts").readBytes() }

    /** A recorded camera's playlist (hq.m3u8 or lq.m3u8, one clip per 2 s from `from` to `to`) and its clip. */
    private fun recording(id: String, file: String, url: okhttp3.HttpUrl): MockResponse {
        val camera = objects().flatMap { o -> o["cameras"].asJsonArray.map { it.asJsonObject } }.firstOrNull { it.str("id") == id }
        if (camera == null || camera["live_only"].asBoolean) throw Fail(404, "not_found")
        if (file == "recording.ts") return MockResponse().setHeader("Content-Type", "video/mp2t").setBody(Buffer().write(recordedClip))
        if (!file.endsWith(".m3u8")) throw Fail(404, "not_found")
        // The app appends the window it wants (from the moment asked) after the link's own; the
        // live link has none: its playlist is the last 6 s, moving on every 2 s, with no end.
        fun last(name: String) = url.queryParameterValues(name).lastOrNull()?.let { java.time.Instant.parse(it).epochSecond }
        val to = last("to")
        val live = to == null
        val seconds = if (to == null) 6 else to - last("from")!!
        val playlist = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:${if (live) System.currentTimeMillis() / 2000 else 0}\n")
        repeat(((seconds + 1) / 2).toInt().coerceAtLeast(1)) { playlist.append("#EXTINF:2.0,\nrecording.ts\n") }
        if (!live) playlist.append("#EXT-X-ENDLIST\n")
        return MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(playlist.toString())
    }

    /** A camera's preview picture: a plain grey frame (a placeholder, the cameras are not real). */
    private fun cameraPicture(id: String): ByteArray? {
        if (objects().none { o -> o["cameras"].asJsonArray.any { it.asJsonObject.str("id") == id } }) return null
        val image = java.awt.image.BufferedImage(64, 36, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color(0x60, 0x6A, 0x74); fillRect(0, 0, 64, 36); dispose() }
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    private fun link(path: String) = obj("url" to baseUrl.replace("/api/", "/") + path, "href" to baseUrl.replace("/api/", "/") + path, "valid_until" to "2100-01-01T00:00:00Z")

    private fun requireAdmin(admin: Boolean) { if (!admin) throw Fail(403, "not_allowed") }
    private fun users() = Users(state["users"].asJsonArray)
    private fun objects() = state["objects"].asJsonArray.map { it.asJsonObject }
    private fun members(o: JsonObject) = o["members"].asJsonArray.mapNotNull { m -> users().firstOrNull { it.str("id") == m.asJsonObject.str("user") } }
    private fun member(o: JsonObject, user: JsonObject) = o["members"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("user") == user.str("id") }
    private fun role(o: JsonObject, user: JsonObject) = member(o, user)?.str("role")
    private fun parts(o: JsonObject) = o["parts"].asJsonArray.map { it.asJsonObject }
    private fun part(o: JsonObject, number: String) = parts(o).firstOrNull { it.str("number") == number } ?: throw Fail(404, "unknown_part")
    private fun sensor(o: JsonObject, number: String) = o["temperature_sensors"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("number") == number } ?: throw Fail(404, "unknown_sensor")
    private fun camera(o: JsonObject, id: String) = o["cameras"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("id") == id } ?: throw Fail(404, "unknown_camera")
    private fun actuators(o: JsonObject) = o["actuators"].asJsonArray.map { it.asJsonObject }
    private fun actuator(o: JsonObject, id: String) = actuators(o).firstOrNull { it.str("id") == id } ?: throw Fail(404, "unknown_actuator")
    private fun actuatorName(a: JsonObject) = a["custom_name"]?.takeUnless { it.isJsonNull }?.asString?.ifEmpty { null } ?: a.str("internal_name")
    private fun findObject(user: JsonObject, sc: String, number: String) =
        objects().firstOrNull { it.str("security_center_id") == sc && it.str("number") == number && member(it, user) != null } ?: throw Fail(404, "unknown_object")
    private fun initials(u: JsonObject) = listOf("first_name", "last_name").mapNotNull { u[it]?.takeUnless { e -> e.isJsonNull }?.asString?.firstOrNull() }.joinToString("").uppercase()
    private fun now() = java.time.OffsetDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    /** The users' array, seen as a list whose add and remove write through. */
    private class Users(val array: JsonArray) : AbstractMutableList<JsonObject>() {
        override val size get() = array.size()
        override fun get(index: Int) = array[index].asJsonObject
        // This ignores the index and appends to the end of the array, unlike a MutableList, which
        // inserts at the given index. A plain add(element), as used for new users, asks for the
        // end anyway, so it appends as usual.
        override fun add(index: Int, element: JsonObject) { array.add(element) }
        override fun removeAt(index: Int): JsonObject = array.remove(index).asJsonObject
        override fun set(index: Int, element: JsonObject): JsonObject = array.set(index, element).asJsonObject
    }

    private fun JsonObject.str(key: String): String = this[key]?.takeUnless { it.isJsonNull }?.asString ?: ""

    private fun json(value: Any?): JsonElement = when (value) {
        null -> JsonNull.INSTANCE
        is JsonElement -> value
        is String -> com.google.gson.JsonPrimitive(value)
        is Number -> com.google.gson.JsonPrimitive(value)
        is Boolean -> com.google.gson.JsonPrimitive(value)
        else -> throw IllegalArgumentException(value.toString())
    }

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (key, value) -> add(key, json(value)) } }
}
