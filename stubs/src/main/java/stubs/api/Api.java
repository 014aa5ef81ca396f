// Part of the conference API stand-in (see ApiServer): the routes of api.GalvotorService (and Redmine's
// /uploads.json and /issues.json), each computing its answer from the Store. Paths, query and form names
// follow GalvotorService; field names are the snake_case ones the app's DTOs read.
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.api.Store.id;
import static stubs.api.Store.str;
import static stubs.api.Store.time;

/**
 * Serves the API from one Store. The constructor fills an ordered route table. handle resolves the
 * request's conference and user, runs the handler whose method and path match, and turns a thrown
 * Fail into its response. Stored items are JsonObjects. Keys starting with "_" (such as _conf,
 * _owner, _schedule) belong to the server, and out drops them, along with "password", from every
 * answer built through out, arr or item.
 */
class Api {
    /**
     * A route handler returns either a Res, which is sent as it is, or a JsonElement, which handle
     * wraps in a 200 JSON response. Any other return type ends in a ClassCastException, which
     * handle answers with 422.
     */
    interface H {
        Object run(Req r);
    }

    /**
     * Page length used when a list request gives a page number but no "limit".
     */
    private static final int PAGE_SIZE = 50;
    private final Store store;
    /**
     * Each entry is {method, compiled path Pattern, H}, and handle scans the entries in the order
     * on added them.
     */
    private final List<Object[]> routes = new ArrayList<>();

    Api(Store store) {
        this.store = store;
        routes();
    }

    /**
     * The whole request runs inside synchronized (store), so handlers read and change the store
     * one request at a time and need no locking of their own.
     */
    Res handle(Req r) {
        synchronized (store) {
            boolean expired = false;
            try {
                r.conference = store.conferenceFor(r.host);
                String token = r.header("X-Galvotor-Auth-Token");
                // A token that maps to no user marks the request as expired. Every path except
                // /login is then refused with 401 at once, so a client holding a stale token can
                // still sign in again or sign out.
                if (token != null && !token.isEmpty()) {
                    Long userId = store.tokens.get(token);
                    r.user = userId == null ? null : store.byId("user", userId);
                    // r.user stays null when the request has no token; me() turns that into 401
                    // only in handlers that need the user.
                    expired = r.user == null;
                    if (expired && !r.path.equals("/login")) {
                        throw new Fail(401, "Your session has expired. Please sign in again.");
                    }
                }
                // A placeholder matches one path segment and matches() needs the whole path, so
                // "/lead/{id}" does not take "/lead/export/7". The first route with the same
                // method and a full match wins.
                for (Object[] route : routes) {
                    Matcher m = ((Pattern) route[1]).matcher(r.path);
                    if (route[0].equals(r.method) && m.matches()) {
                        // Placeholder captures go into r.params in path order, and num() reads the
                        // first one: "/meeting/rsvp/12" gives params ["12"].
                        for (int i = 1; i <= m.groupCount(); i++) r.params.add(m.group(i));
                        Object out = ((H) route[2]).run(r);
                        return out instanceof Res ? (Res) out : Res.json(200, (JsonElement) out);
                    }
                }
                throw new Fail(404, "No such resource: " + r.method + " " + r.path);
            } catch (Fail f) {
                Res res = f.toRes();
                // The expiry header is added only when the request carried a stale token,
                // including a failed /login made with one. A 401 on a request that sent no token
                // carries no such header.
                return expired && f.status == 401 ? res.header("X-Galvotor-Auth-Token-Expired", "true") : res;
            } catch (NumberFormatException | IllegalStateException | ClassCastException | UnsupportedOperationException e) {
                return new Fail(422, "Invalid value: " + e.getMessage()).toRes(); // a form value of the wrong kind
            }
        }
    }

    private void on(String method, String path, H h) {
        // Each "{name}" becomes "([^/]+)", so "/lead/export/{id}" compiles to
        // "/lead/export/([^/]+)".
        routes.add(new Object[]{method, Pattern.compile(path.replaceAll("\\{\\w+\\}", "([^/]+)")), h});
    }

    private void routes() {
        // Like every route this runs under the store lock, so no other request sees the store
        // halfway through a reset.
        on("POST", "/__stub/reset", r -> {
            store.reset();
            return new JsonObject();
        });

        // Sign-in, sign-up, passwords, the user and profile
        on("POST", "/login", this::login);
        // Signing out drops the header's token from store.tokens. A stale token still reaches this
        // route because handle lets /login through; an unknown token is simply not found.
        on("DELETE", "/login", r -> {
            store.tokens.remove(r.header("X-Galvotor-Auth-Token"));
            return new JsonObject();
        });
        on("POST", "/user", this::createUser);
        // user_ids is a comma list, matched by wrapping both sides in commas: "3,12" becomes
        // ",3,12,", which contains ",12," but not ",1,". Without user_ids, all users from
        // store.all are paged like any other list.
        on("GET", "/user", r -> r.q("user_ids") != null
                ? arr(filter(store.all("user"), u -> ("," + r.q("user_ids") + ",").contains("," + id(u) + ",")))
                : page(r, store.all("user")));
        on("GET", "/user/member", this::findUser);
        on("GET", "/user/member/{id}", r -> out(must(r, "user", num(r))));
        on("PUT", "/user/member/{id}", this::updateUser);
        // Both password routes only record a password_link owned by the email's user. On the
        // onboarding route the strategy comes from the posted form.
        on("POST", "/user/reset_password", r -> passwordLink(r, "reset_password"));
        on("POST", "/onboarding/setup", r -> passwordLink(r, r.field("strategy")));
        on("POST", "/onboarding/welcome", this::welcome);
        on("POST", "/user/change_password", this::changePassword);
        on("POST", "/user/set_password", this::setPassword);
        // me() makes this route answer 401 to anonymous requests; the time comes from store.now().
        on("POST", "/privacy", r -> {
            JsonObject user = me(r);
            user.addProperty("privacy_agreed_on", store.now());
            store.touch(user);
            return new JsonObject();
        });
        on("PUT", "/item_tag/tags", this::recommendationTags);
        on("POST", "/item_icon", this::icon);
        on("GET", "/uploads/{id}", r -> {
            // An id with no stored bytes answers 404. The content type returned is the one
            // recorded when the file was stored.
            byte[] bytes = store.files.get(num(r));
            if (bytes == null) throw new Fail(404, "File not found");
            return new Res(200, store.fileTypes.get(num(r)), bytes);
        });
        on("POST", "/sns_endpoint", this::snsEndpoint);

        // Social sign-in (Jalnoza)
        on("GET", "/jalnoza", r -> arr(filter(store.all("jalnoza_auth"), a -> a.get("user_id").getAsLong() == id(me(r)))));
        on("GET", "/jalnoza/providers", r -> arr(list(r, "jalnoza_provider")));
        // Social sign-in needs an existing link (mustExist). It then answers like /login, with a
        // fresh session token for the linked user.
        on("POST", "/jalnoza/api", r -> signIn(socialAuth(r, true).get("user_id").getAsLong()));
        on("POST", "/jalnoza/link_accounts", this::link);
        on("DELETE", "/jalnoza/link_accounts", this::unlink);
        on("POST", "/jalnoza/import_profile", this::importProfile);

        // Conferences
        on("GET", "/conference", r -> page(r, conferences(r, store.all("conference"))));
        // A conference is listed when the signed-in user is a contact of an exhibitor whose _conf
        // is that conference's id. The result then goes through the same filters and paging as
        // /conference.
        on("GET", "/conference/exhibitor", r -> page(r, conferences(r, filter(store.all("conference"),
                c -> store.all("exhibitor").stream().anyMatch(e -> e.get("_conf").getAsLong() == id(c) && staff(me(r), e))))));
        // The conference that handle resolved from the request host.
        on("GET", "/conference/member", r -> out(r.conference));
        // The key may be a numeric id, a subdomain or one of the conference's _app_ids. All
        // conferences are searched, and the first match in store order is returned.
        on("GET", "/conference/member/{id}", r -> {
            for (JsonObject c : store.all("conference")) {
                String key = r.params.get(0);
                if (key.equals(str(c, "id")) || key.equals(str(c, "subdomain"))
                        || (c.has("_app_ids") && c.getAsJsonArray("_app_ids").contains(new JsonPrimitive(key)))) {
                    return out(c);
                }
            }
            throw new Fail(404, "Conference not found");
        });

        // Content of the conference
        String[][] lists = {{"/event", "event"}, {"/map", "map"}, {"/exhibitor", "exhibitor"}, {"/poster", "poster"},
                {"/feature", "feature"}, {"/placement", "placement"}, {"/campaign", "campaign"}, {"/green", "green"},
                {"/survey", "survey"}, {"/ui_section", "ui_section"}, {"/tag", "tag"}, {"/account_tag", "account_tag"},
                {"/constraint", "constraint"}, {"/admin/translation", "translation"},
                {"/admin/sponsorship", "sponsorship"}, {"/admin/role/membership", "role"},
                {"/actions/disabled", "action_disabled"}, {"/admin/banner", "banner"}, {"/flow", "flow"},
                {"/flow/event", "flow_event"}, {"/notification/settings", "notification_setting"},
                {"/survey_target/conference", "survey_target"}, {"/meeting/slots", "meeting_slot"}};
        // Each row maps a GET path to a collection, answered through list (this conference's items
        // plus shared ones) and page. Each lambda captures the row of its own iteration.
        for (String[] l : lists) on("GET", l[0], r -> page(r, list(r, l[1])));
        // Detail routes for these four collections; must answers 404 for an id outside the
        // conference.
        for (String c : new String[]{"event", "exhibitor", "poster", "map_feature"}) {
            on("GET", "/" + c + "/member/{id}", r -> out(must(r, c, num(r))));
        }
        // Without ?type every creative of the conference is paged; with it, only exact matches of
        // the stored type.
        on("GET", "/creative", r -> page(r, filter(list(r, "creative"), c -> r.q("type") == null || r.q("type").equals(str(c, "type")))));
        on("GET", "/map_feature/{id}", r -> out(must(r, "map_feature", num(r)))); // a map data source's features (its template)
        // Answered as an HTML page rather than JSON, so the handler builds its own Res.
        on("GET", "/page/member/{id}", r -> { // a CMS page of the conference site, as the app's web view shows it
            JsonObject page = must(r, "page", num(r));
            String html = "<html><head><title>" + str(page, "title") + "</title></head><body><h1>" + str(page, "title")
                    + "</h1>" + str(page, "content") + "</body></html>";
            return new Res(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        on("GET", "/theme/member", r -> single(r, "theme"));
        on("GET", "/external_feed", r -> single(r, "feed"));
        on("GET", "/menu", r -> {
            // arr returns deep copies, so the fields added below change only this answer, not the
            // stored menu items.
            JsonArray items = arr(list(r, "menu_item"));
            for (JsonElement e : items) { // the Room generation reads the same items as parameters_json + icon
                JsonObject m = e.getAsJsonObject();
                JsonObject p = m.has("parameters") && m.get("parameters").isJsonObject() ? m.getAsJsonObject("parameters") : null;
                m.add("parameters_json", p);
                // A missing parameters object or a missing icon_glyph_id gives icon 0.
                m.addProperty("icon", p != null && p.has("icon_glyph_id") ? p.get("icon_glyph_id").getAsLong() : 0);
            }
            return items;
        });
        // The exhibitors of this conference whose contacts include the signed-in user.
        on("GET", "/ems", r -> arr(filter(list(r, "exhibitor"), e -> staff(me(r), e))));
        on("GET", "/exhibitor/home", r -> {
            // The first such exhibitor in store order.
            for (JsonObject e : list(r, "exhibitor")) if (staff(me(r), e)) return out(e);
            throw new Fail(404, "You are not staff of an exhibitor");
        });
        on("GET", "/leaderboard", this::leaderboard);
        on("POST", "/achievement/unlock/{id}", this::unlock);
        on("POST", "/native_app/db", r -> { // a device's database sent for support: kept as a file
            // Called only for its 401 on anonymous requests.
            me(r);
            if (r.fileBytes == null) throw new Fail(422, "Database can't be blank");
            store.storeFile(r.fileBytes, r.fileType);
            return new JsonObject();
        });
        // Always answers 404, so clients must use the item-by-item sync routes.
        on("GET", "/native_app/db/{version}", r -> {
            throw new Fail(404, "No database export for this conference; sync item by item");
        });

        // My lists: schedule, contacts, followed exhibitors, my posters, liked posts
        myList("/event/rsvp/{id}", "_schedule", "event", "EVENT_ATTEND_YES_SELF", "EVENT_ATTEND_NO_SELF");
        myList("/role/contacts/{id}", "_contacts", "user", "CONTACT_NEW_SELF", "CONTACT_REMOVE_SELF");
        myList("/role/exhibitors/{id}", "_exhibitors", "exhibitor", "EXHIBITOR_FOLLOW_SELF", "EXHIBITOR_REMOVE_SELF");
        myList("/poster/mine/{id}", "_posters", "poster", "POSTER_ADD_SELF", "POSTER_REMOVE_SELF");
        myList("/post/like/{id}", "_likes", "post", null, null);
        // Read side of those lists: the items of this conference whose ids are in the user's list,
        // returned as item references.
        on("GET", "/role/contacts", r -> myItems(r, "_contacts", "user"));
        on("GET", "/role/exhibitors", r -> myItems(r, "_exhibitors", "exhibitor"));
        on("GET", "/poster/mine", r -> myItems(r, "_posters", "poster"));
        on("GET", "/post/like", r -> myItems(r, "_likes", "post"));
        // The schedule merges RSVP'd events with the actor's meetings, leaving out cancelled
        // meetings and those the actor declined. For exhibitor staff the actor is the exhibitor
        // named by ?exhibitor_id or the header.
        on("GET", "/meeting/schedule", r -> {
            JsonArray items = myItems(r, "_schedule", "event");
            for (JsonObject m : myMeetings(r)) {
                String mine = participant(m, actor(r));
                if (!"declined".equals(mine) && !"cancelled".equals(str(m, "state"))) items.add(item(r, "meeting", m));
            }
            return items;
        });

        // Meetings and availability
        on("GET", "/meeting", r -> page(r, myMeetings(r)));
        on("GET", "/meeting/member/{id}", r -> out(myMeeting(r)));
        on("POST", "/meeting", r -> saveMeeting(r, null));
        on("PUT", "/meeting/member/{id}", r -> saveMeeting(r, myMeeting(r)));
        // Deleting cancels rather than removes. The meeting stays in the store with state
        // "cancelled", which meetingState keeps and which the schedule and both availability
        // routes skip.
        on("DELETE", "/meeting/member/{id}", r -> {
            JsonObject m = myMeeting(r);
            m.addProperty("state", "cancelled");
            store.touch(m);
            notifyMembers(r, m, "MEETING_UPDATE_SELF", "MEETING_UPDATE_MEMBER");
            return out(m);
        });
        on("PUT", "/meeting/rsvp/{id}", r -> {
            JsonObject m = myMeeting(r);
            // Any response other than "yes", including none, declines.
            boolean yes = "yes".equals(r.q("response"));
            JsonObject actor = actor(r);
            // Only the actor's own participant entries change; the meeting's overall state is
            // recomputed afterwards.
            for (JsonElement p : m.getAsJsonArray("participants")) {
                if (same(p.getAsJsonObject(), actor)) p.getAsJsonObject().addProperty("state", yes ? "confirmed" : "declined");
            }
            meetingState(m);
            notifyMembers(r, m, yes ? "MEETING_ATTEND_YES_SELF" : "MEETING_ATTEND_NO_SELF",
                    yes ? "MEETING_ATTEND_YES_MEMBER" : "MEETING_ATTEND_NO_MEMBER");
            return out(m);
        });
        on("POST", "/schedule/availability", this::availability);
        on("POST", "/feature/availability", this::featureAvailability);
        on("GET", "/unavailable", r -> arr(owned(r, "unavailable")));
        on("POST", "/unavailable", r -> {
            JsonObject body = r.obj("unavailable");
            Instant start = time(str(body, "start")), finish = time(str(body, "finish"));
            // Both times must parse and start must come first. The strings are stored exactly as
            // posted.
            if (start == null || finish == null || !start.isBefore(finish)) throw new Fail(422, "Finish must be after start");
            JsonObject slot = new JsonObject();
            slot.addProperty("start", str(body, "start"));
            slot.addProperty("finish", str(body, "finish"));
            slot.addProperty("_owner", id(me(r)));
            // _owner ties the slot to the user, so GET /unavailable and availability find it.
            return out(store.add("unavailable", slot, id(r.conference)));
        });
        on("DELETE", "/unavailable/member/{id}", r -> {
            // mine answers 404 both for an unknown id and for another user's slot.
            JsonObject slot = mine(r, "unavailable");
            store.all("unavailable").remove(slot);
            return out(slot);
        });

        // Messages
        on("GET", "/message", r -> {
            // The actor, a user or an exhibitor, sees the messages it sent or received, each with
            // its own state from messagesFor.
            JsonObject actor = actor(r);
            List<JsonObject> mine = filter(list(r, "message"), m -> same(m.getAsJsonObject("from"), actor)
                    || has(m.getAsJsonArray("to"), actor));
            return page(r, messagesFor(mine, actor));
        });
        on("POST", "/message", this::sendMessage);
        on("PUT", "/message/archive/{id}", r -> {
            JsonObject actor = actor(r);
            JsonObject m = must(r, "message", num(r));
            if (!same(m.getAsJsonObject("from"), actor) && !has(m.getAsJsonArray("to"), actor)) {
                throw new Fail(404, "Message not found");
            }
            // The state key joins actor type and id: user 12 archives under "user12" and exhibitor
            // 3 under "exhibitor3", so each reader's archive is separate.
            states(m).addProperty(actor.get("type").getAsString() + actor.get("id").getAsLong(), "archived");
            store.touch(m);
            // Returned as the archiving actor sees it, so its state reads "archived".
            return messagesFor(java.util.Collections.singletonList(m), actor).get(0);
        });

        // Notes
        on("GET", "/note", r -> page(r, owned(r, "note")));
        on("POST", "/note", r -> saveNote(r, null));
        on("PUT", "/note/member/{id}", r -> saveNote(r, mine(r, "note")));
        on("DELETE", "/note/member/{id}", r -> {
            JsonObject note = mine(r, "note");
            store.all("note").remove(note);
            return out(note);
        });
        // Only records an export request carrying the count of the user's notes; the answer is an
        // empty object.
        on("POST", "/note/export", r -> export(r, "notes", owned(r, "note").size(), null));

        // Leads (exhibitor staff)
        on("GET", "/lead/{id}", r -> {
            // staffOf answers 404 for an unknown exhibitor and 403 when the user is not one of its
            // contacts.
            JsonObject exhibitor = staffOf(r, num(r));
            JsonArray leads = new JsonArray();
            for (JsonObject l : list(r, "lead")) {
                if (l.get("exhibitor_id").getAsLong() == id(exhibitor)) leads.add(lead(l));
            }
            return leads;
        });
        on("POST", "/lead/{id}", r -> {
            JsonObject exhibitor = staffOf(r, num(r));
            // lead_id is a user id. A non-numeric value throws NumberFormatException, which handle
            // answers with 422.
            String userId = r.field("lead_id");
            JsonObject user = userId == null ? null : store.byId("user", Long.parseLong(userId));
            if (user == null) throw new Fail(404, "User not found");
            // addLead returns the existing lead when this user already is one, so posting twice
            // adds no duplicate.
            return lead(addLead(r, exhibitor, user));
        });
        on("POST", "/lead/export/{id}", r -> {
            JsonObject exhibitor = staffOf(r, num(r));
            return export(r, "leads", filter(list(r, "lead"), l -> l.get("exhibitor_id").getAsLong() == id(exhibitor)).size(), id(exhibitor));
        });

        // Posts, likes, comments, post notes
        on("GET", "/post", r -> {
            // types is a comma list of post types, matched the same way as user_ids. exhibitor_id
            // keeps only posts whose owner reference is that exhibitor.
            String types = r.q("types"), exhibitor = r.q("exhibitor_id");
            return page(r, filter(list(r, "post"), p -> (types == null || ("," + types + ",").contains("," + str(p, "type") + ","))
                    && (exhibitor == null || ("exhibitor".equals(str(p.getAsJsonObject("owner"), "type"))
                    && exhibitor.equals(str(p.getAsJsonObject("owner"), "id"))))));
        });
        on("POST", "/post", r -> savePost(r, null));
        on("PUT", "/post/member/{id}", r -> savePost(r, myPost(r)));
        on("DELETE", "/post/member/{id}", r -> {
            JsonObject post = myPost(r);
            store.all("post").remove(post);
            return out(post);
        });
        on("POST", "/post/report_abuse/{id}", r -> {
            JsonObject post = must(r, "post", num(r));
            // add ignores a repeat, so each user counts once. out hides _reported_by from every
            // answer.
            add(ids(post, "_reported_by"), id(me(r)));
            return item(r, "post", post);
        });

        // Recommendations, surveys, check-ins, flows
        on("GET", "/recommendation", r -> page(r, owned(r, "recommendation")));
        on("POST", "/recommendation/review/{id}", r -> {
            JsonObject rec = mine(r, "recommendation");
            // Taken from ?state as given, which is null when the parameter is absent.
            rec.addProperty("reviewed_state", r.q("state"));
            store.touch(rec);
            return out(rec);
        });
        on("GET", "/survey_response", r -> page(r, owned(r, "survey_response")));
        on("POST", "/survey_response", r -> {
            JsonObject body = r.obj("survey_response");
            // The target must exist in this conference before anything is stored. The whole posted
            // object is kept as the hidden _answers.
            String target = str(body, "survey_target_id");
            if (target == null) throw new Fail(422, "Survey target can't be blank");
            must(r, "survey_target", Long.parseLong(target));
            JsonObject response = new JsonObject();
            response.addProperty("user_id", id(me(r)));
            response.addProperty("survey_target_id", Long.parseLong(target));
            response.add("_answers", body);
            response.addProperty("_owner", id(me(r)));
            return out(store.add("survey_response", response, id(r.conference)));
        });
        on("GET", "/check_in/my", r -> page(r, owned(r, "check_in")));
        on("POST", "/check_in", r -> {
            JsonObject body = r.obj("check_in");
            // location_type names the collection to look in, lower-cased, and defaults to
            // "feature". {"location_type":"Exhibitor","location_id":"4"} checks in at exhibitor 4.
            String type = str(body, "location_type") == null ? "feature" : str(body, "location_type").toLowerCase();
            String location = str(body, "location_id");
            if (location == null) throw new Fail(422, "Location can't be blank");
            JsonObject checkIn = new JsonObject();
            checkIn.add("location", item(r, type, must(r, type, Long.parseLong(location))));
            checkIn.addProperty("display_value", str(checkIn.getAsJsonObject("location"), "display_value"));
            // created_on is copied only when the client sends it.
            if (str(body, "created_on") != null) checkIn.addProperty("created_on", str(body, "created_on"));
            checkIn.addProperty("_owner", id(me(r)));
            return out(store.add("check_in", checkIn, id(r.conference)));
        });
        on("GET", "/flow_progress", r -> arr(owned(r, "flow_progress")));
        // Works as an upsert. The user's single progress record per flow is created on the first
        // PUT with completed false. After that, step_id and completed are overwritten only when
        // posted.
        on("PUT", "/flow_progress/member", r -> {
            JsonObject body = r.obj("flow_progress");
            String flowId = str(body, "flow_id");
            if (flowId == null) throw new Fail(422, "Flow can't be blank");
            JsonObject flow = must(r, "flow", Long.parseLong(flowId));
            JsonObject progress = null;
            for (JsonObject p : owned(r, "flow_progress")) if (p.get("flow_id").getAsLong() == id(flow)) progress = p;
            if (progress == null) {
                progress = new JsonObject();
                progress.addProperty("flow_id", id(flow));
                progress.addProperty("_owner", id(me(r)));
                progress.addProperty("completed", false);
                store.add("flow_progress", progress, id(r.conference));
            }
            if (body.has("step_id")) progress.add("step_id", body.get("step_id"));
            if (body.has("completed")) progress.add("completed", body.get("completed"));
            store.touch(progress);
            return out(progress);
        });

        // Notifications
        on("GET", "/notification/mine_summarized", r -> arr(owned(r, "notification")));
        // Broadcast notifications are chosen by type. "USER_UPDATED_CONFERENCE" and
        // "LEADERBOARD_UPDATED_CONFERENCE" both match ".*_(CREATED|UPDATED)_.*" and so appear
        // here.
        on("GET", "/notification/updates", r -> arr(filter(list(r, "notification"),
                n -> !n.has("_owner") && str(n, "notification_type").matches(".*_(CREATED|UPDATED)_.*"))));
        on("GET", "/notification/deletes", r -> arr(filter(list(r, "notification"),
                n -> !n.has("_owner") && str(n, "notification_type").matches(".*_(DELETED|REMOVED)_.*"))));

        // Redmine (the "email debug info" bug report): uploads and issues
        on("POST", "/uploads.json", r -> {
            if (r.fileBytes == null || r.fileBytes.length == 0) throw new Fail(422, "File is empty");
            long fileId = store.storeFile(r.fileBytes, r.fileType);
            JsonObject upload = new JsonObject();
            upload.addProperty("id", fileId);
            // The token is the file id, a dot and the hex of the bytes' Arrays.hashCode: file 7
            // with hash 0x1f gives "7.1f". Nothing in this class reads the token back.
            upload.addProperty("token", fileId + "." + Integer.toHexString(java.util.Arrays.hashCode(r.fileBytes)));
            JsonObject body = new JsonObject();
            body.add("upload", upload);
            return Res.json(201, body);
        });
        on("POST", "/issues.json", r -> {
            // deepCopy keeps the stored issue separate from the parsed request body. A blank or
            // missing subject answers 422 with an "errors" array rather than through Fail.
            JsonObject issue = r.obj("issue").deepCopy();
            if (str(issue, "subject") == null || str(issue, "subject").trim().isEmpty()) {
                JsonObject errors = new JsonObject();
                JsonArray list = new JsonArray();
                list.add("Subject cannot be blank");
                errors.add("errors", list);
                return Res.json(422, errors);
            }
            JsonObject body = new JsonObject();
            // Issues are stored under conference 0.
            body.add("issue", out(store.add("issue", issue, 0)));
            return Res.json(201, body);
        });
        on("GET", "/issues.json", r -> {
            JsonObject body = new JsonObject();
            body.add("issues", arr(store.all("issue")));
            // total_count counts all stored issues; there is no paging.
            body.addProperty("total_count", store.all("issue").size());
            return body;
        });
    }

    // ---- sign-in, users, passwords ----

    private Object login(Req r) {
        // A jwt is looked up in the same token table as session tokens; when found, its user gets
        // a new session token. Without a jwt the route falls back to email and password.
        String jwt = r.field("jwt");
        if (jwt != null) {
            Long userId = store.tokens.get(jwt);
            if (userId == null) throw new Fail(401, "This sign-in link is not valid any more.");
            return signIn(userId);
        }
        JsonObject user = userByEmail(r.field("email"));
        String password = r.field("password");
        // Passwords are compared as stored text. An unknown email and a wrong password give the
        // same 401.
        if (user == null || password == null || !password.equals(str(user, "password"))) {
            throw new Fail(401, "Invalid email or password.");
        }
        return signIn(id(user));
    }

    private Res signIn(long userId) {
        // The body passes through out, so it never carries the password. The new session token
        // travels in the X-Galvotor-Auth-Token header.
        return Res.json(200, out(store.byId("user", userId))).header("X-Galvotor-Auth-Token", store.newToken(userId));
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : store.all("user")) {
            // The email is trimmed and compared case-insensitively, and the first match in store
            // order wins; a null email finds nobody.
            if (email != null && email.trim().equalsIgnoreCase(str(u, "email"))) return u;
        }
        return null;
    }

    private Object findUser(Req r) {
        for (JsonObject u : store.all("user")) {
            // The email is compared case-insensitively but not trimmed. client_id must be one of
            // the user's client_ids strings. With neither parameter given, the answer is 404.
            String email = r.q("email"), clientId = r.q("client_id");
            if ((email != null && email.equalsIgnoreCase(str(u, "email")))
                    || (clientId != null && u.has("client_ids") && u.getAsJsonArray("client_ids").contains(new JsonPrimitive(clientId)))) {
                return out(u);
            }
        }
        throw new Fail(404, "User not found");
    }

    /** Sign-up (POST /user) or, with X-Galvotor-Exhibitor-Id, the user of a lead the exhibitor staff types in
     *  (sent without a token; the app adds the lead with POST /lead/{id} next). */
    private Object createUser(Req r) {
        JsonObject body = r.obj("user");
        String email = str(body, "email");
        if (email == null || !email.contains("@")) throw new Fail(422, "Email is invalid");
        String exhibitorId = r.header("X-Galvotor-Exhibitor-Id");
        JsonObject user = userByEmail(email);
        // Lead path: the exhibitor must exist in this conference. An existing user with this email
        // is returned unchanged; otherwise a user is created with no password and no session
        // token.
        if (exhibitorId != null) {
            must(r, "exhibitor", Long.parseLong(exhibitorId));
            if (user == null) user = store.add("user", userFields(r, new JsonObject(), body), 0);
            return out(user);
        }
        if (user != null) throw new Fail(422, "Email has already been taken");
        // The password needs at least 6 characters. userFields skips password keys, so the
        // password is set separately below.
        if (str(body, "password") == null || str(body, "password").length() < 6) {
            throw new Fail(422, "Password is too short (minimum is 6 characters)");
        }
        user = userFields(r, new JsonObject(), body);
        user.addProperty("password", str(body, "password"));
        // signIn reads id(user) from the same object that store.add was given here.
        store.add("user", user, 0);
        return signIn(id(user));
    }

    private Object updateUser(Req r) {
        JsonObject user = me(r);
        // A signed-in user may change only their own record; any other id gives 403, even when
        // that user exists.
        if (num(r) != id(user)) throw new Fail(403, "You can only change your own profile");
        userFields(r, user, r.obj("user"));
        store.touch(user);
        // A null owner makes this a broadcast notification, which /notification/updates lists.
        notify(r, "USER_UPDATED_CONFERENCE", id(user), null);
        return out(user);
    }

    /** Copies the profile fields a form posts; "tags" (names "a,b") or "tag_ids" become the conference's tags. */
    private JsonObject userFields(Req r, JsonObject user, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String k = e.getKey();
            // Skipped keys are "id", server keys starting with "_", any key containing "password"
            // (such as "password_confirmation") and "current_state", so a profile form cannot set
            // them.
            if (k.equals("id") || k.startsWith("_") || k.contains("password") || k.equals("current_state")) continue;
            if (k.equals("tags") && e.getValue().isJsonPrimitive()) {
                JsonArray tags = new JsonArray();
                // Names are split on commas and trimmed, and blanks are skipped: "Java, ,Kotlin"
                // gives the tags Java and Kotlin, each created in the conference if it is new.
                for (String name : e.getValue().getAsString().split(",")) {
                    if (!name.trim().isEmpty()) tags.add(tag(r, name.trim()));
                }
                user.add("tags", tags);
            } else if (k.equals("tag_ids")) {
                JsonArray tags = new JsonArray();
                // Each tag id must exist in this conference, or the whole request stops with 404.
                for (long tagId : longs(e.getValue())) tags.add(out(must(r, "tag", tagId)));
                user.add("tags", tags);
            } else if (k.equals("company") || k.equals("position")) { // the profile form's employee fields
                if (!user.has("employee") || !user.get("employee").isJsonObject()) user.add("employee", new JsonObject());
                // company is stored as employee.organization and position as employee.position.
                user.getAsJsonObject("employee").add(k.equals("company") ? "organization" : k, e.getValue().deepCopy());
            } else if (k.equals("bio")) {
                user.add("content", e.getValue().deepCopy());
            } else if (k.equals("icon") && e.getValue().isJsonPrimitive()) {
                // A plain icon string becomes {id: 0, uri: ...}, the same shape icon() stores with
                // a real file id.
                JsonObject icon = new JsonObject();
                icon.addProperty("id", 0);
                icon.add("uri", e.getValue());
                user.add("icon", icon);
            } else {
                user.add(k, e.getValue().deepCopy());
            }
        }
        return user;
    }

    private JsonObject tag(Req r, String name) {
        // Names match case-insensitively, so "java" finds an existing "Java"; otherwise a new tag
        // is stored in this conference.
        for (JsonObject t : list(r, "tag")) {
            if (name.equalsIgnoreCase(str(t, "tag_name"))) return out(t);
        }
        JsonObject t = new JsonObject();
        t.addProperty("tag_name", name);
        return out(store.add("tag", t, id(r.conference)));
    }

    private Object recommendationTags(Req r) {
        JsonObject user = me(r), body = r.obj("item_tag");
        String purpose = str(body, "purpose"), level = str(body, "level");
        // tag_ids wins when both are posted; either may be an array or a comma string, which longs
        // reads.
        JsonElement given = body.has("tag_ids") ? body.get("tag_ids") : body.get("tags");
        JsonArray tags = user.has("tags") ? user.getAsJsonArray("tags") : new JsonArray();
        JsonArray kept = new JsonArray();
        for (JsonElement t : tags) {
            JsonObject o = t.getAsJsonObject();
            // Tags are replaced per purpose and level. With purpose "offer" and level "1", the
            // earlier offer/1 tags are dropped and the given ones added, while tags of any other
            // purpose or level stay. String.valueOf turns a missing purpose or level into "null".
            if (!(String.valueOf(purpose).equals(str(o, "purpose")) && String.valueOf(level).equals(str(o, "level")))) kept.add(o);
        }
        for (long tagId : longs(given)) {
            JsonObject t = out(must(r, "tag", tagId));
            t.addProperty("purpose", purpose);
            t.addProperty("level", level);
            kept.add(t);
        }
        user.add("tags", kept);
        store.touch(user);
        return out(user);
    }

    private Object passwordLink(Req r, String strategy) {
        JsonObject user = userByEmail(r.field("email"));
        // An unknown email answers 404. Nothing here sends mail; the link is only recorded with
        // the user as _owner.
        if (user == null) throw new Fail(404, "No account uses this email address");
        JsonObject link = new JsonObject();
        link.addProperty("strategy", strategy);
        link.addProperty("_owner", id(user));
        store.add("password_link", link, id(r.conference));
        return new JsonObject();
    }

    /**
     * Works without sign-in. It reports whether the email has an account, the account's phone, and
     * whether its current_state is anything other than "unactivated".
     */
    private Object welcome(Req r) {
        String email = r.field("email");
        JsonObject user = userByEmail(email);
        JsonObject dto = new JsonObject();
        dto.addProperty("email", email);
        dto.addProperty("phone", user == null ? null : str(user, "phone"));
        dto.addProperty("account_found", user != null);
        dto.addProperty("active", user != null && !"unactivated".equals(str(user, "current_state")));
        return dto;
    }

    private Object changePassword(Req r) {
        // ChangePasswordTask sends the new password as user[password] and its confirmation as usercontroller[new_passwd]
        JsonObject user = me(r);
        String password = r.field("password"), confirmation = r.field("new_passwd");
        if (password == null || password.length() < 6) throw new Fail(422, "Password is too short (minimum is 6 characters)");
        if (!password.equals(confirmation)) throw new Fail(422, "Password confirmation doesn't match Password");
        user.addProperty("password", password);
        store.touch(user);
        return new JsonObject();
    }

    private Object setPassword(Req r) {
        JsonObject user = me(r);
        // Unlike change_password, this route reads new_password and confirm_password and also
        // moves the user to "authorized". It is the only route shown that sets current_state,
        // since userFields skips that key.
        String password = r.field("new_password"), confirmation = r.field("confirm_password");
        if (password == null || password.length() < 6) throw new Fail(422, "Password is too short (minimum is 6 characters)");
        if (!password.equals(confirmation)) throw new Fail(422, "Password confirmation doesn't match Password");
        user.addProperty("password", password);
        user.addProperty("current_state", "authorized");
        store.touch(user);
        return out(user);
    }

    private Object icon(Req r) {
        JsonObject user = me(r);
        if (r.fileBytes == null) throw new Fail(422, "Icon can't be blank");
        // The uri is built from the request's host and points at GET /uploads/{id}.
        long fileId = store.storeFile(r.fileBytes, r.fileType);
        JsonObject icon = new JsonObject();
        icon.addProperty("id", fileId);
        icon.addProperty("uri", "https://" + r.host + "/uploads/" + fileId);
        user.add("icon", icon);
        store.touch(user);
        JsonObject body = new JsonObject();
        body.add("icon", icon);
        return body;
    }

    private Object snsEndpoint(Req r) {
        String token = r.field("token");
        if (token == null || token.isEmpty()) throw new Fail(422, "Token can't be blank");
        // There is one endpoint per token within the conference, so a repeated post returns the
        // existing one. An anonymous request stores user_id 0.
        for (JsonObject e : list(r, "sns_endpoint")) if (("arn:stub:sns:" + token).equals(str(e, "arn"))) return out(e);
        JsonObject endpoint = new JsonObject();
        endpoint.addProperty("sns_app_id", 1);
        endpoint.addProperty("user_id", r.user == null ? 0 : id(r.user));
        endpoint.addProperty("arn", "arn:stub:sns:" + token);
        return out(store.add("sns_endpoint", endpoint, id(r.conference)));
    }

    // ---- social sign-in: the SDK's token is "<provider name or id>:<identifier>" (or a bare identifier) ----

    private JsonObject socialAuth(Req r, boolean mustExist) {
        String token = r.q("token");
        if (token == null || token.isEmpty()) throw new Fail(401, "The social sign-in did not give a token");
        // Only the first colon splits: "3:user-42" gives provider "3" and identifier "user-42",
        // and "a:b:c" gives "a" and "b:c". Without a colon, indexOf returns -1, so the identifier
        // is the whole token.
        String provider = token.contains(":") ? token.substring(0, token.indexOf(':')) : null;
        String identifier = token.substring(token.indexOf(':') + 1);
        JsonObject chosen = null;
        for (JsonObject p : list(r, "jalnoza_provider")) {
            // With no provider in the token, the first listed provider is chosen. With one, the
            // last provider whose id (as text) or name equals it is chosen.
            if (chosen == null && provider == null || String.valueOf(id(p)).equals(provider) || str(p, "name").equals(provider)) chosen = p;
        }
        if (chosen == null) throw new Fail(422, "Unknown social provider " + provider);
        // An existing link is found by identifier and provider. Otherwise, unless mustExist is
        // set, the method returns an unsaved link holding provider_id, identifier and username,
        // and the caller decides whether to store it.
        for (JsonObject a : store.all("jalnoza_auth")) {
            if (identifier.equals(str(a, "identifier")) && a.get("provider_id").getAsLong() == id(chosen)) return a;
        }
        if (mustExist) throw new Fail(401, "No account is linked to this social sign-in");
        JsonObject auth = new JsonObject();
        auth.addProperty("provider_id", id(chosen));
        auth.addProperty("identifier", identifier);
        auth.addProperty("username", identifier);
        return auth;
    }

    private Object link(Req r) {
        JsonObject user = me(r), auth = socialAuth(r, false);
        // A link owned by another user is refused; one this user already owns is kept as it is.
        if (auth.has("user_id") && auth.get("user_id").getAsLong() != id(user)) {
            throw new Fail(422, "This social account is linked to another user");
        }
        // This user's other links to the same provider are dropped first; a != auth keeps the
        // found link by identity. The route thus leaves the user one link per provider.
        store.all("jalnoza_auth").removeIf(a -> a.get("user_id").getAsLong() == id(user)
                && a.get("provider_id").getAsLong() == auth.get("provider_id").getAsLong() && a != auth);
        if (!auth.has("user_id")) {
            auth.addProperty("user_id", id(user));
            store.add("jalnoza_auth", auth, 0);
        }
        return out(auth);
    }

    private Object unlink(Req r) {
        JsonObject user = me(r);
        String provider = r.q("provider_id");
        // The provider_id query is compared with str of the stored provider_id. When nothing is
        // removed, the answer is 404.
        if (!store.all("jalnoza_auth").removeIf(a -> a.get("user_id").getAsLong() == id(user) && str(a, "provider_id").equals(provider))) {
            throw new Fail(404, "No linked account for this provider");
        }
        return new JsonObject();
    }

    private Object importProfile(Req r) {
        JsonObject user = me(r), auth = socialAuth(r, true);
        // The link must belong to the signed-in user. Any _profile saved with it goes through
        // userFields, so the same skipped keys apply.
        if (auth.get("user_id").getAsLong() != id(user)) throw new Fail(403, "This social account is linked to another user");
        if (auth.has("_profile")) userFields(r, user, auth.getAsJsonObject("_profile"));
        store.touch(user);
        return out(user);
    }

    // ---- conferences, game ----

    private List<JsonObject> conferences(Req r, List<JsonObject> all) {
        // now is read once, so every conference is judged against the same instant.
        Instant now = Instant.now();
        String filter = r.q("filter"), terms = r.q("terms") == null ? null : r.q("terms").toLowerCase();
        return filter(all, c -> {
            Instant finish = time(str(c, "finish"));
            // "past" needs a finish before now. A conference without a finish is never past and
            // counts as upcoming.
            if ("past".equals(filter) && (finish == null || !finish.isBefore(now))) return false;
            if ("upcoming".equals(filter) && finish != null && finish.isBefore(now)) return false;
            if ("true".equals(r.q("hide_closed")) && "closed".equals(str(c, "current_state"))) return false;
            // terms is a lower-cased substring, searched in name, subdomain and hashtags joined by
            // spaces.
            return terms == null || (str(c, "name") + " " + str(c, "subdomain") + " " + str(c, "hashtags")).toLowerCase().contains(terms);
        });
    }

    private Object leaderboard(Req r) {
        // A conference without _game has the game on; only an explicit false gives 404.
        if (r.conference.has("_game") && !r.conference.get("_game").getAsBoolean()) {
            throw new Fail(404, "This conference has no game");
        }
        List<JsonObject> players = filter(store.all("user"), u -> points(r, u) > 0);
        // Players are sorted by points descending, with ties broken by ascending id, and ranks are
        // list positions. With 30 points each for ids 5 and 2 and 10 points for id 9, the ranks
        // are 1 for id 2, 2 for id 5 and 3 for id 9. Users with no points are left out.
        players.sort(Comparator.comparingLong((JsonObject u) -> -points(r, u)).thenComparingLong(Store::id));
        JsonArray board = new JsonArray();
        for (JsonObject u : players) {
            JsonObject row = new JsonObject();
            row.addProperty("rank", board.size() + 1);
            row.addProperty("user_id", id(u));
            row.addProperty("points", points(r, u));
            board.add(row);
        }
        return board;
    }

    private long points(Req r, JsonObject user) {
        long sum = 0;
        // Only achievements of this conference or shared ones count, each at most once, since add
        // keeps _achievements free of repeats.
        for (JsonObject a : list(r, "achievement")) if (has(ids(user, "_achievements"), id(a))) sum += a.get("points").getAsLong();
        return sum;
    }

    private Object unlock(Req r) {
        JsonObject user = me(r), achievement = must(r, "achievement", num(r));
        // Unlocking the same achievement twice changes nothing, and the broadcast goes out once.
        if (!has(ids(user, "_achievements"), id(achievement))) {
            add(ids(user, "_achievements"), id(achievement));
            notify(r, "LEADERBOARD_UPDATED_CONFERENCE", id(achievement), null);
        }
        return new JsonObject();
    }

    // ---- my lists ----

    private void myList(String path, String key, String type, String addNotice, String removeNotice) {
        H toggle = r -> {
            JsonObject user = me(r), target = must(r, type, num(r));
            // Any method other than POST removes; on registers this toggle only for POST and
            // DELETE.
            if (r.method.equals("POST")) add(ids(user, key), id(target));
            else remove(ids(user, key), id(target));
            if (type.equals("post")) {
                // like_count is recounted from every user's _likes rather than incremented, so
                // repeated likes and unlikes cannot push it off.
                target.addProperty("like_count", filter(store.all("user"), u -> has(ids(u, "_likes"), id(target))).size());
                store.touch(target);
            }
            String notice = r.method.equals("POST") ? addNotice : removeNotice;
            // The user is the notification's owner, so only they see it.
            if (notice != null) notify(r, notice, id(target), id(user));
            return item(r, type, target);
        };
        on("POST", path, toggle);
        on("DELETE", path, toggle);
    }

    private JsonArray myItems(Req r, String key, String type) {
        JsonArray items = new JsonArray();
        // Items that have left the conference drop out even if their ids remain in the user's
        // list.
        for (JsonObject o : list(r, type)) if (has(ids(me(r), key), id(o))) items.add(item(r, type, o));
        return items;
    }

    // ---- meetings ----

    /** Who acts: the exhibitor named by X-Galvotor-Exhibitor-Id (or ?exhibitor_id) for its staff, else the user. */
    private JsonObject actor(Req r) {
        // The query value wins over the header. Through staffOf, an exhibitor actor requires the
        // user to be one of its contacts.
        String exhibitor = r.q("exhibitor_id") != null ? r.q("exhibitor_id") : r.header("X-Galvotor-Exhibitor-Id");
        JsonObject actor = exhibitor != null ? item(r, "exhibitor", staffOf(r, Long.parseLong(exhibitor))) : item(r, "user", me(r));
        return actor;
    }

    private List<JsonObject> myMeetings(Req r) {
        JsonObject actor = actor(r);
        return filter(list(r, "meeting"), m -> participant(m, actor) != null);
    }

    private JsonObject myMeeting(Req r) {
        JsonObject m = must(r, "meeting", num(r));
        // A meeting the actor is not a participant of answers 404, the same as an unknown id.
        if (participant(m, actor(r)) == null) throw new Fail(404, "Meeting not found");
        return m;
    }

    private String participant(JsonObject meeting, JsonObject actor) {
        for (JsonElement p : meeting.getAsJsonArray("participants")) {
            if (same(p.getAsJsonObject(), actor)) return str(p.getAsJsonObject(), "state");
        }
        return null;
    }

    private Object saveMeeting(Req r, JsonObject meeting) {
        JsonObject body = r.obj("meeting"), actor = actor(r);
        boolean created = meeting == null;
        if (created) meeting = new JsonObject();
        // Only name, content, start and finish are copied, and fields left out keep their values
        // on update. The time check runs on the merged result, so a PUT may change finish alone.
        for (String k : new String[]{"name", "content", "start", "finish"}) if (body.has(k)) meeting.add(k, body.get(k));
        Instant start = time(str(meeting, "start")), finish = time(str(meeting, "finish"));
        if (start == null || finish == null || !start.isBefore(finish)) throw new Fail(422, "Finish must be after start");
        String location = str(body, "location_id");
        if (location != null) {
            // location_id must name a feature of this conference; the meeting keeps an {id, name,
            // type} copy of it.
            JsonObject feature = must(r, "feature", Long.parseLong(location));
            JsonObject loc = new JsonObject();
            loc.addProperty("id", id(feature));
            loc.addProperty("name", display(feature));
            loc.addProperty("type", "feature");
            meeting.add("location", loc);
        }
        // Participants are rebuilt only on create or when posted. The acting party always comes
        // first as organizer, and each other participant keeps its earlier state or starts as
        // "pending". The actor listed again is skipped, and fewer than two participants give 422.
        if (created || body.has("participants")) {
            JsonArray participants = new JsonArray();
            JsonObject self = item(r, actor.get("type").getAsString(), must(r, actor.get("type").getAsString(), actor.get("id").getAsLong()));
            participants.add(participantOf(self, "organizer"));
            JsonElement given = body.get("participants");
            if (given != null && given.isJsonArray()) {
                for (JsonElement p : given.getAsJsonArray()) {
                    // A participant may be a bare id, read as a user, or an {id, type} object
                    // whose lower-cased type picks the collection.
                    String type = p.isJsonObject() && str(p.getAsJsonObject(), "type") != null ? str(p.getAsJsonObject(), "type").toLowerCase() : "user";
                    long pid = p.isJsonObject() ? p.getAsJsonObject().get("id").getAsLong() : p.getAsLong();
                    JsonObject who = item(r, type, must(r, type, pid));
                    String old = meeting.has("participants") ? participant(meeting, who) : null;
                    if (!same(who, self)) participants.add(participantOf(who, old == null ? "pending" : old));
                }
            }
            if (participants.size() < 2) throw new Fail(422, "A meeting needs another participant");
            meeting.add("participants", participants);
        }
        meetingState(meeting);
        // Only new meetings are added; edits change the stored object in place.
        if (created) store.add("meeting", meeting, id(r.conference));
        notifyMembers(r, meeting, created ? "MEETING_CREATE_SELF" : "MEETING_UPDATE_SELF",
                created ? "MEETING_CREATE_MEMBER" : "MEETING_UPDATE_MEMBER");
        return out(meeting);
    }

    private static JsonObject participantOf(JsonObject item, String state) {
        JsonObject p = new JsonObject();
        p.add("id", item.get("id"));
        p.add("type", item.get("type"));
        // The participant's name is the item's display_value.
        p.add("name", item.get("display_value"));
        p.addProperty("state", state);
        return p;
    }

    /** A meeting is confirmed when no participant is pending or declined, declined when one declined; cancelled stays. */
    private void meetingState(JsonObject m) {
        if (!"cancelled".equals(str(m, "state"))) {
            String state = "confirmed";
            for (JsonElement p : m.getAsJsonArray("participants")) {
                String s = str(p.getAsJsonObject(), "state");
                // The organizer state counts as neither pending nor declined. With organizer,
                // confirmed and pending the result is "pending", and one declined participant
                // makes it "declined" whatever the others are.
                if ("declined".equals(s)) state = "declined";
                else if ("pending".equals(s) && !state.equals("declined")) state = "pending";
            }
            m.addProperty("state", state);
        }
        // The meeting is touched even when it is cancelled and its state is left as it was.
        store.touch(m);
    }

    private void notifyMembers(Req r, JsonObject m, String self, String member) {
        for (JsonElement e : m.getAsJsonArray("participants")) {
            JsonObject p = e.getAsJsonObject();
            // Only user participants are notified. The signed-in user gets the self type and other
            // users the member type, each as owner of their own notification.
            if ("user".equals(str(p, "type"))) {
                notify(r, r.user != null && p.get("id").getAsLong() == id(r.user) ? self : member, id(m), p.get("id").getAsLong());
            }
        }
    }

    /** The conference's meeting slots (of the posted date) taken for one of the posted participants. */
    private Object availability(Req r) {
        // date is compared as a text prefix of each slot's start. meeting_id names a meeting to
        // ignore, so editing a meeting does not block its own slot.
        String date = r.field("date"), meetingId = r.field("meeting_id");
        JsonElement given = r.fieldElement("participants");
        List<JsonObject> who = new ArrayList<>();
        // The signed-in user always counts along with the posted participants.
        who.add(item(r, "user", me(r)));
        if (given != null && given.isJsonArray()) {
            for (JsonElement p : given.getAsJsonArray()) {
                String type = p.isJsonObject() && str(p.getAsJsonObject(), "type") != null ? str(p.getAsJsonObject(), "type").toLowerCase() : "user";
                who.add(item(r, type, must(r, type, p.isJsonObject() ? p.getAsJsonObject().get("id").getAsLong() : p.getAsLong())));
            }
        }
        JsonArray taken = new JsonArray();
        for (JsonObject slot : list(r, "meeting_slot")) {
            if (date != null && !String.valueOf(str(slot, "start")).startsWith(date)) continue;
            boolean busy = false;
            for (JsonObject m : list(r, "meeting")) {
                // Cancelled and declined meetings block no slot.
                if (String.valueOf(id(m)).equals(meetingId) || "cancelled".equals(str(m, "state")) || "declined".equals(str(m, "state"))) continue;
                for (JsonObject w : who) busy |= participant(m, w) != null && overlaps(slot, m);
            }
            for (JsonObject u : list(r, "unavailable")) {
                // Unavailable entries block only the user participants who own them.
                for (JsonObject w : who) busy |= "user".equals(str(w, "type")) && w.get("id").getAsLong() == u.get("_owner").getAsLong() && overlaps(slot, u);
            }
            if (busy) taken.add(out(slot));
        }
        return taken;
    }

    /** Meeting places (features with a meeting capacity) and how many meetings already use them then. */
    private Object featureAvailability(Req r) {
        // start and finish are kept as text in a span, so overlaps can compare it with each
        // meeting.
        String start = r.field("start"), finish = r.field("finish"), location = r.field("location_id");
        JsonObject span = new JsonObject();
        span.addProperty("start", start);
        span.addProperty("finish", finish);
        JsonArray features = new JsonArray();
        for (JsonObject f : list(r, "feature")) {
            // Only features with meeting_capacity count as meeting places. location_id narrows the
            // list to one feature, compared as text with its id.
            if (!f.has("meeting_capacity") || (location != null && !location.equals(str(f, "id")))) continue;
            JsonObject dto = out(f);
            dto.addProperty("meetings_count", filter(list(r, "meeting"), m -> m.has("location")
                    && id(m.getAsJsonObject("location")) == id(f) && !"cancelled".equals(str(m, "state")) && overlaps(span, m)).size());
            JsonElement accounts = r.fieldElement("accounts");
            // assignments echoes the posted accounts array, or [] when none is posted.
            dto.add("assignments", accounts != null && accounts.isJsonArray() ? accounts : new JsonArray());
            features.add(dto);
        }
        return features;
    }

    private static boolean overlaps(JsonObject a, JsonObject b) {
        Instant a1 = time(str(a, "start")), a2 = time(str(a, "finish")), b1 = time(str(b, "start")), b2 = time(str(b, "finish"));
        // Ranges are half-open, so ends that touch do not overlap: 10:00-11:00 and 11:00-12:00
        // fail because 11:00 is not before 11:00. A missing or unparsable time makes the answer
        // false.
        return a1 != null && a2 != null && b1 != null && b2 != null && a1.isBefore(b2) && b1.isBefore(a2);
    }

    // ---- messages ----

    private Object sendMessage(Req r) {
        JsonObject body = r.obj("message"), from = actor(r);
        JsonArray to = new JsonArray();
        // Every recipient key is read, and their recipients are appended to one list in this
        // order.
        for (String key : new String[]{"to", "to_ids", "recipient_ids", "user_ids", "to_user_id", "to_exhibitor_id"}) {
            JsonElement given = body.get(key);
            // to_exhibitor_id becomes an {id, type: "exhibitor"} reference, so the loop below
            // resolves it in the exhibitor collection.
            if (given != null && key.equals("to_exhibitor_id")) {
                JsonObject exhibitor = new JsonObject();
                exhibitor.add("id", given);
                exhibitor.addProperty("type", "exhibitor");
                given = exhibitor;
            }
            if (given == null) continue;
            // A string is read as a comma list of user ids: "4, 9" becomes [4, 9].
            if (given.isJsonPrimitive() && given.getAsJsonPrimitive().isString()) {
                given = new JsonArray();
                for (String s : body.get(key).getAsString().split(",")) if (!s.trim().isEmpty()) given.getAsJsonArray().add(Long.parseLong(s.trim()));
            }
            for (JsonElement e : given.isJsonArray() ? given.getAsJsonArray() : single(given)) {
                String type = e.isJsonObject() && str(e.getAsJsonObject(), "type") != null ? str(e.getAsJsonObject(), "type").toLowerCase() : "user";
                to.add(item(r, type, must(r, type, e.isJsonObject() ? e.getAsJsonObject().get("id").getAsLong() : e.getAsLong())));
            }
        }
        if (to.size() == 0) throw new Fail(422, "Recipients can't be blank");
        // "body" is accepted as an alias of content and overwrites it.
        if (body.has("body")) body.add("content", body.get("body"));
        if (str(body, "content") == null && str(body, "subject") == null) throw new Fail(422, "Content can't be blank");
        JsonObject m = new JsonObject();
        m.add("subject", body.get("subject"));
        m.add("content", body.get("content"));
        m.add("from", from);
        m.add("to", to);
        m.addProperty("sent_at", store.now());
        store.add("message", m, id(r.conference));
        // MESSAGE_SENT goes to the signed-in user, even when they send as an exhibitor. Each user
        // recipient gets MESSAGE_RECEIVED; exhibitor recipients get no notification.
        if (r.user != null) notify(r, "MESSAGE_SENT", id(m), id(r.user));
        for (JsonElement e : to) {
            if ("user".equals(str(e.getAsJsonObject(), "type"))) notify(r, "MESSAGE_RECEIVED", id(m), e.getAsJsonObject().get("id").getAsLong());
        }
        // Returned as the sender sees it, with state "read".
        return messagesFor(java.util.Collections.singletonList(m), from).get(0);
    }

    /** Messages as one reader sees them: "archived" if archived, "read" if sent by them, else "unread". */
    private List<JsonObject> messagesFor(List<JsonObject> messages, JsonObject actor) {
        List<JsonObject> seen = new ArrayList<>();
        for (JsonObject m : messages) {
            JsonObject copy = out(m);
            // The per-reader key is the same one archive writes. With no entry, the sender sees
            // "read" and recipients see "unread".
            String state = str(states(m), actor.get("type").getAsString() + actor.get("id").getAsLong());
            copy.addProperty("state", state != null ? state : same(m.getAsJsonObject("from"), actor) ? "read" : "unread");
            seen.add(copy);
        }
        return seen;
    }

    private static JsonObject states(JsonObject message) {
        // The map is created on first use, so merely reading a message's state leaves an empty
        // _states on the stored message.
        if (!message.has("_states")) message.add("_states", new JsonObject());
        return message.getAsJsonObject("_states");
    }

    // ---- notes, leads, posts ----

    private Object saveNote(Req r, JsonObject note) {
        JsonObject body = r.obj("note");
        boolean created = note == null;
        if (created) note = new JsonObject();
        if (body.has("content")) note.add("content", body.get("content"));
        // Content is checked after merging, so a PUT without content keeps the stored text;
        // content that is blank after trimming gives 422.
        if (str(note, "content") == null || str(note, "content").trim().isEmpty()) throw new Fail(422, "Content can't be blank");
        JsonObject about = about(r, body);
        // On create the note is about the conference by default; on update, about changes only
        // when posted.
        if (about != null || created) note.add("about", about != null ? about : item(r, "conference", r.conference));
        if (created) {
            note.addProperty("_owner", id(me(r)));
            store.add("note", note, id(r.conference));
        } else {
            store.touch(note);
        }
        return out(note);
    }

    /** The item a note or post is about: "about": {id, type} or about_id/about_type. */
    private JsonObject about(Req r, JsonObject body) {
        JsonObject about = body.has("about") && body.get("about").isJsonObject() ? body.getAsJsonObject("about") : null;
        // The object form wins over about_id and about_type.
        // {"about_id":"7","about_type":"Exhibitor"} gives the reference for exhibitor 7, and no
        // type means the conference.
        String aboutId = about != null ? str(about, "id") : str(body, "about_id");
        String type = about != null ? str(about, "type") : str(body, "about_type");
        if (aboutId == null) return null;
        type = type == null ? "conference" : type.toLowerCase();
        return item(r, type, must(r, type, Long.parseLong(aboutId)));
    }

    private JsonObject addLead(Req r, JsonObject exhibitor, JsonObject user) {
        for (JsonObject l : list(r, "lead")) {
            // There is one lead per exhibitor and user; a repeat returns the stored lead
            // unchanged, keeping its first action_source_key.
            if (l.get("exhibitor_id").getAsLong() == id(exhibitor) && l.get("user_id").getAsLong() == id(user)) return l;
        }
        JsonObject lead = new JsonObject();
        lead.addProperty("exhibitor_id", id(exhibitor));
        lead.addProperty("user_id", id(user));
        lead.addProperty("action_source_key", r.q("action_source_key"));
        return store.add("lead", lead, id(r.conference));
    }

    private JsonObject lead(JsonObject lead) {
        JsonObject user = store.byId("user", lead.get("user_id").getAsLong());
        JsonObject dto = new JsonObject();
        dto.add("user_id", lead.get("user_id"));
        // Contact fields come from the user's current record, not from the lead.
        for (String k : new String[]{"first_name", "last_name", "email", "phone"}) dto.addProperty(k, str(user, k));
        dto.add("updated_on", lead.get("updated_on"));
        return dto;
    }

    /**
     * Only records the request with its count and the user's email; the answer is always an empty
     * object.
     */
    private Object export(Req r, String kind, int count, Long exhibitorId) {
        JsonObject export = new JsonObject();
        export.addProperty("kind", kind);
        export.addProperty("count", count);
        export.addProperty("exhibitor_id", exhibitorId);
        export.addProperty("email", str(me(r), "email"));
        export.addProperty("_owner", id(me(r)));
        store.add("export", export, id(r.conference));
        return new JsonObject();
    }

    private JsonObject myPost(Req r) {
        JsonObject post = must(r, "post", num(r));
        // Only the user who created the post may change or delete it, even when an exhibitor owns
        // it.
        if (!"user".equals(str(post.getAsJsonObject("creator"), "type")) || id(post.getAsJsonObject("creator")) != id(me(r))) {
            throw new Fail(403, "You can only change your own posts");
        }
        return post;
    }

    private Object savePost(Req r, JsonObject post) {
        JsonObject body = r.obj("post");
        boolean created = post == null;
        if (created) post = new JsonObject();
        for (String k : new String[]{"content", "type", "parent_id"}) if (body.has(k)) post.add(k, body.get(k));
        // An uploaded file wins over a posted image_uri and is then served by GET /uploads/{id}.
        if (r.fileBytes != null) {
            long fileId = store.storeFile(r.fileBytes, r.fileType);
            post.addProperty("image_uri", "https://" + r.host + "/uploads/" + fileId);
        } else if (body.has("image_uri")) {
            post.add("image_uri", body.get("image_uri"));
        }
        // A post needs either non-blank text or an image.
        if ((str(post, "content") == null || str(post, "content").trim().isEmpty()) && str(post, "image_uri") == null) throw new Fail(422, "Content can't be blank");
        // The default type is "comment" when the post has a parent_id, else "status".
        if (!post.has("type")) post.addProperty("type", post.has("parent_id") ? "comment" : "status");
        JsonObject about = about(r, body);
        if (about != null || created) post.add("about", about != null ? about : item(r, "conference", r.conference));
        if (created) {
            JsonObject creator = item(r, "user", me(r));
            post.add("creator", creator);
            String exhibitor = str(body, "exhibitor_id");
            // With exhibitor_id the exhibitor owns the post (staff only) while the user stays its
            // creator. GET /post filters on the owner.
            post.add("owner", exhibitor != null ? item(r, "exhibitor", staffOf(r, Long.parseLong(exhibitor))) : creator);
            post.add("display_value", creator.get("display_value"));
            post.addProperty("like_count", 0);
            store.add("post", post, id(r.conference));
        } else {
            store.touch(post);
        }
        return out(post);
    }

    // ---- helpers ----

    private JsonObject me(Req r) {
        // Handlers call this only where they need the user, so routes that never call it work
        // without sign-in.
        if (r.user == null) throw new Fail(401, "Please sign in first.");
        return r.user;
    }

    private boolean staff(JsonObject user, JsonObject exhibitor) {
        if (exhibitor.has("contacts")) {
            for (JsonElement c : exhibitor.getAsJsonArray("contacts")) {
                // Staff are the user_ids of the exhibitor's contacts; an exhibitor without
                // contacts has no staff.
                if (c.getAsJsonObject().get("user_id").getAsLong() == id(user)) return true;
            }
        }
        return false;
    }

    private JsonObject staffOf(Req r, long exhibitorId) {
        JsonObject exhibitor = must(r, "exhibitor", exhibitorId);
        if (!staff(me(r), exhibitor)) throw new Fail(403, "You are not staff of this exhibitor");
        return exhibitor;
    }

    /**
     * Catching here makes a non-numeric id answer 404, rather than the 422 that handle gives other
     * NumberFormatExceptions.
     */
    private static long num(Req r) {
        try {
            return Long.parseLong(r.params.get(0));
        } catch (NumberFormatException e) {
            throw new Fail(404, "Not found: " + r.params.get(0));
        }
    }

    /** The items of a collection that belong to the request's conference (all of a global collection). */
    private List<JsonObject> list(Req r, String collection) {
        // A global collection is copied whole, whatever the conference.
        if (Store.GLOBAL.contains(collection)) return new ArrayList<>(store.all(collection));
        long conference = id(r.conference);
        // _conf 0 marks items shared by every conference; any other item belongs to the conference
        // whose id it carries.
        return filter(store.all(collection), o -> o.get("_conf").getAsLong() == 0 || o.get("_conf").getAsLong() == conference);
    }

    private List<JsonObject> owned(Req r, String collection) {
        long me = id(me(r));
        // Items without an _owner belong to no user and never appear here.
        return filter(list(r, collection), o -> o.has("_owner") && o.get("_owner").getAsLong() == me);
    }

    private JsonObject mine(Req r, String collection) {
        JsonObject o = must(r, collection, num(r));
        // Another user's item answers 404, as if it did not exist.
        if (!o.has("_owner") || o.get("_owner").getAsLong() != id(me(r))) throw new Fail(404, "Not found");
        return o;
    }

    private JsonObject must(Req r, String collection, long id) {
        for (JsonObject o : list(r, collection)) if (id(o) == id) return o;
        // Underscores read as spaces: meeting_slot 5 gives "meeting slot 5 not found".
        throw new Fail(404, collection.replace('_', ' ') + " " + id + " not found");
    }

    private Object single(Req r, String collection) {
        List<JsonObject> items = list(r, collection);
        // Returns the first item in store order.
        if (items.isEmpty()) throw new Fail(404, collection + " not found");
        return out(items.get(0));
    }

    /** Sync paging: "updated" keeps items changed after that time, "*_order", "*page"/"page" and "limit". */
    private JsonArray page(Req r, List<JsonObject> items) {
        // updated keeps only items whose updated_on is strictly after that time.
        Instant since = time(r.q("updated"));
        List<JsonObject> found = filter(items, o -> since == null || time(str(o, "updated_on")).isAfter(since));
        String order = "updated_asc", page = null;
        // Any query key ending in "order" sets the order, and "page" or a key ending in "_page"
        // sets the page; when several are present, the last one the map yields wins. Example:
        // event_order=start_desc&event_page=2&limit=20.
        for (Map.Entry<String, String> q : r.query.entrySet()) {
            if (q.getKey().endsWith("order")) order = q.getValue();
            if (q.getKey().equals("page") || q.getKey().endsWith("_page")) page = q.getValue();
        }
        // An order starting with "start" compares start as text; any other order compares
        // updated_on as a time. A value ending in "desc" reverses the order.
        Comparator<JsonObject> by = order.startsWith("start")
                ? Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "start")))
                : Comparator.comparing((JsonObject o) -> time(str(o, "updated_on")));
        found.sort(order.endsWith("desc") ? by.reversed() : by);
        if (page != null || r.q("limit") != null) {
            int size = r.q("limit") != null ? Integer.parseInt(r.q("limit")) : PAGE_SIZE;
            // Pages start at 1: page 2 with limit 20 takes 0-based items 20 to 39. Page 0 or below
            // starts at 0, and a page past the end is empty.
            int from = Math.max(0, (page == null ? 0 : Integer.parseInt(page) - 1) * size);
            found = found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
        }
        return arr(found);
    }

    /**
     * Returns a new list in the input's order, so callers may sort or trim it without reordering
     * the store.
     */
    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject o : items) if (keep.test(o)) kept.add(o);
        return kept;
    }

    /** What leaves the server: the item without the server's own keys ("_...") and without "password". */
    private static JsonObject out(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            // Values are deep-copied, so changing an answer never changes the stored item.
            if (!e.getKey().startsWith("_") && !e.getKey().equals("password")) copy.add(e.getKey(), e.getValue().deepCopy());
        }
        return copy;
    }

    private static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(out(o));
        return a;
    }

    /** An item reference (ItemDTO): id, type, display_value, icon_uri, uri, updated_on. */
    private JsonObject item(Req r, String type, JsonObject o) {
        JsonObject i = new JsonObject();
        i.addProperty("id", id(o));
        i.addProperty("type", type);
        i.addProperty("display_value", display(o));
        JsonObject icon = o.has("icon") && o.get("icon").isJsonObject() ? o.getAsJsonObject("icon") : null;
        // An icon object's uri wins over a plain icon_uri field.
        i.addProperty("icon_uri", icon != null ? str(icon, "uri") : str(o, "icon_uri"));
        i.addProperty("uri", "https://" + str(r.conference, "host") + "/" + type + "/member/" + id(o));
        i.add("updated_on", o.get("updated_on"));
        return i;
    }

    private static String display(JsonObject o) {
        for (String k : new String[]{"display_value", "name", "title", "subject"}) if (str(o, k) != null) return str(o, k);
        // A missing last_name turns "Ann null" into "Ann". When no name field is present at all,
        // content is used.
        if (str(o, "first_name") != null) return (str(o, "first_name") + " " + String.valueOf(str(o, "last_name"))).replace(" null", "");
        return str(o, "content");
    }

    private static boolean same(JsonObject a, JsonObject b) {
        // Types compare ignoring case, so "User" matches "user"; the ids must be equal.
        return a != null && b != null && str(a, "type").equalsIgnoreCase(str(b, "type")) && a.get("id").getAsLong() == b.get("id").getAsLong();
    }

    private static boolean has(JsonArray refs, JsonObject actor) {
        for (JsonElement e : refs) if (same(e.getAsJsonObject(), actor)) return true;
        return false;
    }

    private static JsonArray ids(JsonObject o, String key) {
        // The array is created on the stored object on first use, so add and remove change the
        // item itself.
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static boolean has(JsonArray ids, long id) {
        // Gson compares integral JsonPrimitives by long value, so a stored 5 matches new
        // JsonPrimitive(5L).
        return ids.contains(new JsonPrimitive(id));
    }

    private static void add(JsonArray ids, long id) {
        // Keeps each id at most once.
        if (!has(ids, id)) ids.add(id);
    }

    private static void remove(JsonArray ids, long id) {
        // Removes the first equal entry; an absent id changes nothing.
        ids.remove(new JsonPrimitive(id));
    }

    private static List<Long> longs(JsonElement e) {
        List<Long> values = new ArrayList<>();
        if (e == null || e.isJsonNull()) return values;
        if (e.isJsonArray()) {
            // Arrays are read element by element and strings as comma lists, so [3, "4,5"] gives
            // [3, 4, 5]. null gives an empty list.
            for (JsonElement x : e.getAsJsonArray()) values.addAll(longs(x));
        } else if (e.getAsJsonPrimitive().isString()) {
            for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty()) values.add(Long.parseLong(s.trim()));
        } else {
            values.add(e.getAsLong());
        }
        return values;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** Records a notification: for one user (owner) or, without owner, for every device of the conference. */
    private void notify(Req r, String type, long targetId, Long owner) {
        JsonObject n = new JsonObject();
        // target_ids holds the single target id.
        n.add("target_ids", single(new JsonPrimitive(targetId)));
        n.addProperty("notification_type", type);
        n.addProperty("action_type", type.replaceFirst("_(SELF|MEMBER|CONFERENCE|USER)$", "")); // the action: MEETING_CREATE
        n.addProperty("action_time", store.now());
        // Without an owner the notification is a broadcast, read through /notification/updates or
        // /notification/deletes. With an owner it appears only in that user's mine_summarized.
        if (owner != null) n.addProperty("_owner", owner);
        store.add("notification", n, id(r.conference));
    }
}
