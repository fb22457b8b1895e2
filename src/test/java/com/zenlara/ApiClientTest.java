/*
 * Runs AsynctaskApi against two local HTTP servers: the one TestSupport starts, and a bare one
 * that answers every request with rawBody. Each test points ConfigApplication.linkAPI at a server,
 * runs one task and checks the code, feedback and menu its callback delivered.
 */
package com.zenlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenlara.apiserver.ApiServer;
import com.zenlara.application.ConfigApplication;
import com.zenlara.asyntask.AsynctaskApi;
import com.zenlara.dto.FeedbackDto;
import com.zenlara.dto.MenuItemDto;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The paths of the API client. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Every title the tests accept for the three menu items.
     */
    private static final List<String> NAMES = Arrays.asList("Photo Collage", "Sticker Maker",
            "Quote Frames", "Photo Blur", "Calendar Art");

    private ApiServer api;
    private HttpServer raw;
    private String rawBody;
    private int code;
    private FeedbackDto feedback;
    private ArrayList<MenuItemDto> menu;

    @Before
    public void startServers() throws Exception {
        api = TestSupport.startApiServer();
        // Port 0 on loopback takes any free port; rawUrl reads the port actually bound.
        raw = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        raw.createContext("/", exchange -> {
            // rawBody is read on each request, so a test sets it before its call.
            byte[] bytes = rawBody.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        raw.start();
    }

    @After
    public void stopServers() {
        api.stop();
        // Delay 0 stops the raw server at once.
        raw.stop(0);
    }

    private void call(String url, String packetname) throws Exception {
        // linkAPI is static, so each call points the next task at its own server.
        ConfigApplication.linkAPI = url;
        AsynctaskApi task = new AsynctaskApi((c, f, m) -> {
            code = c;
            feedback = f;
            menu = m;
        }, packetname);
        task.execute();
        task.get(20, TimeUnit.SECONDS);
        // The fields are read only after both the 20 s wait on the task and TestSupport.idle().
        TestSupport.idle();
    }

    private String rawUrl() {
        return "http://127.0.0.1:" + raw.getAddress().getPort() + "/";
    }

    @Test
    public void okAnswerGivesThreeDistinctDecodedItems() throws Exception {
        call(api.url(), "com.zenlara.text.photo");
        assertEquals(200, code);
        assertEquals("feedback@textphoto.test", feedback.getEmail());
        assertEquals("https://web.textphoto.test/guide", feedback.getWeb_demo());
        assertEquals(3, menu.size());
        HashSet<String> titles = new HashSet<String>();
        for (MenuItemDto item : menu) {
            assertTrue(item.getTitle(), NAMES.contains(item.getTitle()));
            titles.add(item.getTitle());
        }
        // A set of three confirms that no title came twice.
        assertEquals(3, titles.size());
    }

    @Test
    public void fewerThanThreeItemsAreAllKeptInOrder() throws Exception {
        // Two Base64-encoded items; the test expects their decoded titles in the order sent and,
        // with an empty feedback list, a null email.
        rawBody = "[{\"code\":\"200\",\"results\":{\"feedback\":[],\"menu\":["
                + "{\"name\":\"T25l\",\"thumb\":\"dA==\",\"packet\":\"cA==\"},"
                + "{\"name\":\"VHdv\",\"thumb\":\"dA==\",\"packet\":\"cA==\"}]}}]";
        call(rawUrl(), "com.zenlara.text.photo");
        assertEquals(200, code);
        assertEquals("One", menu.get(0).getTitle());
        assertEquals("Two", menu.get(1).getTitle());
        assertNull(feedback.getEmail());
    }

    @Test
    public void anotherServerCodeArrivesWithEmptyLists() throws Exception {
        // An unknown packetname gives code 404, with an empty menu and no email.
        call(api.url(), "com.zenlara.unknown");
        assertEquals(404, code);
        assertTrue(menu.isEmpty());
        assertNull(feedback.getEmail());
    }

    @Test
    public void httpErrorAndBodyThatIsNotJsonArriveAs500() throws Exception {
        call(api.url(), null); // the server answers HTTP 400 without a packetname
        // A failed HTTP status is reported as code 500.
        assertEquals(500, code);
        rawBody = "<html>maintenance</html>";
        // A body that is not JSON also gives 500 and an empty menu.
        call(rawUrl(), "com.zenlara.text.photo");
        assertEquals(500, code);
        assertTrue(menu.isEmpty());
    }
}
