// Stand-in for the app's backend server, which can't be had: the passenger's profile (nickname, sex, avatar) and real-name state, state in memory.
package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the nickname, sex and avatar URL of the token's passenger, stores uploaded avatar files and serves them
 * under {@link #AVATAR_PATH}, and keeps the real-name state the server's review sets.
 */
public class PersonRoutes {

    public static final String AVATAR_PATH = "/files/avatar/";
    public static final int CODE_BAD_REQUEST = 10001;

    private final AccountRoutes account;
    // file name -> bytes
    private final Map<String, byte[]> avatars = new HashMap<>();

    public PersonRoutes(AccountRoutes account) {
        this.account = account;
    }

    public void register(BackendServer server) {
        server.handle("/api/pass/token/passenger/update", this::update);
        server.handle("/api/pass/token/passenger/avatar", this::uploadAvatar);
        server.serveFiles(AVATAR_PATH, this::avatarFile);
    }

    /**
     * The real-name review passed for the account of this mobile: its name and ID number are kept, certStatus 1.
     */
    public synchronized void certify(String mobile, String actualName, String idcard) {
        AccountRoutes.Account passenger = account.accountByMobile(mobile);
        passenger.actualName = actualName;
        passenger.idcard = idcard;
        passenger.certStatus = 1;
    }

    /**
     * The fields sent are saved: nickName, sex (1 male, 2 female), avatar (a URL this server gave).
     */
    private synchronized Object update(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account passenger = account.accountOf(request);
        String nickname = request.param("nickName");
        String sex = request.param("sex");
        if (nickname != null) {
            passenger.nickname = nickname;
        }
        if (sex != null) {
            passenger.sex = sex;
        }
        if (request.param("avatar") != null) {
            passenger.avatar = request.param("avatar");
        }
        return null;
    }

    /**
     * Stores the "avatar" file part and answers the URL it is served at.
     */
    private synchronized Object uploadAvatar(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account passenger = account.accountOf(request);
        BackendServer.Upload upload = request.file("avatar");
        if (upload == null || upload.getBytes().length == 0) {
            throw new BackendServer.Failure(CODE_BAD_REQUEST, "请选择头像");
        }
        String fileName = upload.getFileName();
        String extension = fileName.lastIndexOf('.') < 0 ? "" : fileName.substring(fileName.lastIndexOf('.'));
        String name = AccountRoutes.newId() + extension;
        avatars.put(name, upload.getBytes());
        System.out.println("backend: avatar " + fileName + " (" + upload.getBytes().length + " bytes) of "
                + passenger.mobile + " stored as " + AVATAR_PATH + name);
        return "https://" + request.header("Host") + AVATAR_PATH + name;
    }

    private synchronized byte[] avatarFile(String path) {
        return avatars.get(path.substring(AVATAR_PATH.length()));
    }
}
