// Stand-in for the app's HTTP JSON backend (http://203.0.113.1 and http://203.0.113.10), which can't be had.
// Reached as an HTTP proxy (http.proxyHost/http.proxyPort): requests arrive in absolute form and are
// routed by path, whatever the host. Each area, a class standin.*Api, is registered by name in registerAreas.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

public final class Server {

    /** One endpoint: reads the request (and State), answers with a Resp. */
    public interface Handler {
        Resp handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Predicate<String> path;
        final boolean open;
        final Handler handler;

        Route(String method, Predicate<String> path, boolean open, Handler handler) {
            this.method = method;
            this.path = path;
            this.open = open;
            this.handler = handler;
        }
    }

    public final State state;
    /** "METHOD path" of every request since start/reset, in order (tests may look). */
    public final List<String> log = new CopyOnWriteArrayList<>();
    /** Tests may set it: maps a request's path to the answer it gets instead (an error page, say), or DROP; null: none. */
    public volatile Function<String, Resp> fault = p -> null;
    /** As a fault: the connection is closed unanswered, as on a lost network. */
    public static final Resp DROP = Resp.bytes("", new byte[0]);
    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final List<Route> matchers = new ArrayList<>();
    private HttpServer http;
    private Relay relay;
    private boolean verbose = Boolean.getBoolean("standin.log");

    public Server(State state) {
        this.state = state;
    }

    /** Endpoint that needs a live token in the Authorization header. */
    public Server route(String method, String path, Handler h) {
        return add(method, path, false, h);
    }

    /** Endpoint open without a token (login, password reset, images). */
    public Server routeOpen(String method, String path, Handler h) {
        return add(method, path, true, h);
    }

    /** Fallback endpoint for every path the test accepts; tried in order after the exact routes. */
    public Server routeWhere(String method, Predicate<String> path, boolean open, Handler h) {
        matchers.add(new Route(method, path, open, h));
        return this;
    }

    private Server add(String method, String path, boolean open, Handler h) {
        String key = method + " " + path;
        if (exact.containsKey(key)) throw new IllegalStateException("route registered twice: " + key);
        exact.put(key, new Route(method, p -> true, open, h));
        return this;
    }

    /** Loads the seed, registers every area and listens on 127.0.0.1:port (0 = a free port). */
    public static Server start(int port) {
        Server s = new Server(State.load());
        registerAreas(s);
        s.listen(port);
        return s;
    }

    /** The port to use as the HTTP proxy port. */
    public int port() {
        return relay.port();
    }

    public void stop() {
        relay.close();
        http.stop(0);
    }

    /** Back to the seed data: re-reads the seed files, drops tokens, uploads and the log. */
    public void reset() {
        state.reset();
        log.clear();
        fault = p -> null;
    }

    void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", this::serve);
            http.start();
            relay = new Relay(port, http.getAddress().getPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the static register(Server, State) of every area. */
    static void registerAreas(Server s) {
        AccountApi.register(s, s.state);
        CoreApi.register(s, s.state);
        CustomerApi.register(s, s.state);
        HomeApi.register(s, s.state);
        MessageApi.register(s, s.state);
        PersonnelApi.register(s, s.state);
        PoolApi.register(s, s.state);
        SignInApi.register(s, s.state);
        StatisticsApi.register(s, s.state);
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            Req r = new Req(ex);
            log.add(r.method + " " + r.path);
            resp = fault.apply(r.path);
            if (resp == DROP) {
                ex.close();
                return;
            }
            if (resp == null) {
                synchronized (state) {
                    resp = dispatch(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.fail("500", "stand-in error: " + e).status(500);
        }
        if (verbose) System.err.println("standin: " + line + " -> " + resp.status + " " + resp.preview());
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(resp.body);
        }
    }

    private Resp dispatch(Req r) throws Exception {
        Route route = exact.get(r.method + " " + r.path);
        if (route == null) {
            for (Route m : matchers) {
                if (m.method.equals(r.method) && m.path.test(r.path)) {
                    route = m;
                    break;
                }
            }
        }
        if (route == null) return Resp.fail("404", "stand-in has no route: " + r.method + " " + r.path).status(404);
        if (!route.open) {
            String username = state.tokens.get(r.header("Authorization"));
            if (username == null) return Resp.fail("1", "token 过期");
            r.token = r.header("Authorization");
            r.user = state.employee(username);
            if (r.user == null) return Resp.fail("1", "token 过期");
        }
        return route.handler.handle(r);
    }

    /** Standalone: java standin.Server [port]; prints the port on the first line of stdout. */
    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.verbose = !"false".equals(System.getProperty("standin.log"));
        System.out.println(s.port());
        System.out.flush();
        System.err.println("standin: listening on 127.0.0.1:" + s.port() + ", seed " + s.state.seedDir
                + "; use it as an HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port());
    }
}
