/*
 * Keeps the user directory as flat keys in one properties file under hcmds.home. Every call reads
 * the whole file into a fresh Properties, changes it in memory, and writes it all back, so no
 * state is held between calls except the admin flag. User entries are stored under
 * user.<name>.key, password, fullName and description. Group entries are stored under
 * group.<name>.priority, description and users, where users is a comma-joined list. A nextKey
 * counter hands out unique keys. The authenticating constructor sets the admin flag that every
 * changing method checks. Lookups need no admin rights, so a directory made with the no-argument
 * constructor can still read.
 */
package com.elbelio.truenorth.HiCommand.Base.Auth;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSSOAuthenticationModule;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOAuthenticationException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * The user directory kept in the password file {@code <hcmds.home>/conf/sec/hcmdsuserdir}: users (unique key,
 * SHA-256 hash of the password, full name, description) and groups (priority, description, members).
 * The directory's user is logged in through the authentication module of HSSO.authentication.module; only
 * hadmin or a user with the Admin role may change the directory. hadmin joins no group and is never removed.
 */
public class HcmdsUserDirectoryImpl extends HcmdsUserDirectory {

    private static final String CLASS_NAME = "HcmdsUserDirectoryImpl";
    private static final String ADMIN = "hadmin";
    /**
     * Resolved against the hcmds.home property each time file() is called.
     */
    private static final String FILE = "conf/sec/hcmdsuserdir";

    private static HcmdsAuthLog log = new HcmdsAuthLog(CLASS_NAME);

    /**
     * Set only by the authenticating constructor, so an instance made with the no-argument
     * constructor fails every checkAdmin call.
     */
    private boolean admin = false;

    /** A directory for reading only (the groups of a user, the users of a group). */
    HcmdsUserDirectoryImpl() {
    }

    HcmdsUserDirectoryImpl(String a_userName, String a_passwd) throws HcmdsIllegalArgumentException,
        HcmdsAuthenticationException, HcmdsIOException, HcmdsAuthException {
        if (a_userName == null || a_passwd == null) {
            throw new HcmdsIllegalArgumentException(log.put("HcmdsUserDirectoryImpl", "KAPM02210-E"));
        }
        // Names the module class, falling back to the given default when the property is not set.
        String module = hcmdsProperties.getServerInstance().getProperty("HSSO.authentication.module",
            "com.elbelio.truenorth.HiCommand.Base.Hsso.HdvmLoginModule");
        HSSOSubject subject;
        try {
            // The class is loaded by reflection through its no-argument constructor. A missing
            // class or constructor lands in the ReflectiveOperationException branch. A class that
            // is not an HSSOAuthenticationModule fails the cast and lands in the generic Exception
            // branch.
            HSSOAuthenticationModule auth = (HSSOAuthenticationModule) Class.forName(module)
                .getDeclaredConstructor().newInstance();
            log.putExternalStart("HcmdsUserDirectoryImpl", module);
            auth.initialize();
            subject = auth.authenticate(a_userName, a_passwd, new HashMap());
            log.putExternalTerminate("HcmdsUserDirectoryImpl", module);
        } catch (HSSOAuthenticationException e) {
            throw new HcmdsAuthenticationException(log.putException("HcmdsUserDirectoryImpl", "KAPM02212-E", e));
        } catch (ReflectiveOperationException e) {
            throw new HcmdsAuthException(log.putException("HcmdsUserDirectoryImpl", "KAPM01088-E", new Object[] {module}));
        } catch (Exception e) {
            throw new HcmdsAuthException(log.putException("HcmdsUserDirectoryImpl", "KAPM02224-E", e));
        }
        // "Admin".equals is case-sensitive and is false for a null role, so only that exact role
        // string or the hadmin name gives change rights.
        admin = ADMIN.equals(a_userName) || "Admin".equals(subject.getRole());
    }

    public static HcmdsUser newUser(String a_userName) throws HcmdsIllegalArgumentException {
        return new HcmdsUserImpl(a_userName);
    }

    public void addUser(HcmdsUser a_user) throws HcmdsIllegalArgumentException, HcmdsAuthorizationException,
        HcmdsAlreadyExistException, HcmdsIOException, HcmdsAuthException {
        checkAdmin("addUser");
        HcmdsUserImpl user = checkUser("addUser", a_user);
        if (user.getPassword() == null) {
            throw new HcmdsIllegalArgumentException(log.put("addUser", "KAPM02211-E"));
        }
        Properties p = read();
        if (p.getProperty(userKey(user.getUserName(), "key")) != null) {
            throw new HcmdsAlreadyExistException(log.put("addUser", "KAPM02218-E"));
        }
        // The counter defaults to 1. The first user gets USER_1 and leaves nextKey at 2.
        // removeUser never lowers it, so keys are not reused.
        int next = Integer.parseInt(p.getProperty("nextKey", "1"));
        p.setProperty("nextKey", String.valueOf(next + 1));
        // Overwrites the unique key on the caller's own object, so the caller can use it in a
        // later modifyUser.
        user.setUniqueKey("USER_" + next);
        store(p, user);
        write(p);
    }

    public void modifyUser(HcmdsUser a_user) throws HcmdsIllegalArgumentException, HcmdsAuthorizationException,
        HcmdsNotFoundException, HcmdsIOException, HcmdsAuthException {
        checkAdmin("modifyUser");
        HcmdsUserImpl user = checkUser("modifyUser", a_user);
        Properties p = read();
        String key = p.getProperty(userKey(user.getUserName(), "key"));
        // The stored key must match the one the caller holds; a mismatch is reported as not found,
        // the same as a missing user.
        if (key == null || !key.equals(user.getUniqueKey())) {
            throw new HcmdsNotFoundException(log.put("modifyUser", "KAPM02216-E"));
        }
        // store writes the password only when one is set, so a modify without a password keeps the
        // hash already in the file.
        store(p, user);
        write(p);
    }

    public void removeUser(String a_userName) throws HcmdsIllegalArgumentException, HcmdsAuthorizationException,
        HcmdsNotFoundException, HcmdsIOException, HcmdsAuthException {
        checkAdmin("removeUser");
        checkName("removeUser", a_userName);
        if (ADMIN.equals(a_userName)) {
            // Checked before the file is read, so removing hadmin fails even when the file is
            // missing.
            throw new HcmdsAuthException(log.put("removeUser", "KAPM02225-E"));
        }
        Properties p = read();
        if (p.getProperty(userKey(a_userName, "key")) == null) {
            throw new HcmdsNotFoundException(log.put("removeUser", "KAPM02216-E"));
        }
        for (String f : new String[] {"key", "password", "fullName", "description"}) {
            p.remove(userKey(a_userName, f));
        }
        // Takes the user out of every group's member list; groups left with no members stay in the
        // file.
        for (String group : names(p, "group.", ".priority")) {
            List members = members(p, group);
            // ArrayList.remove(Object) returns true only when the name was present, so only the
            // groups that changed are rewritten.
            if (members.remove(a_userName)) {
                p.setProperty("group." + group + ".users", String.join(",", members));
            }
        }
        write(p);
    }

    public HcmdsUser getUser(String a_userName) throws HcmdsIllegalArgumentException, HcmdsAuthorizationException,
        HcmdsNotFoundException, HcmdsIOException, HcmdsAuthException {
        checkName("getUser", a_userName);
        // No admin check here, so reads also work on an instance made with the no-argument
        // constructor.
        HcmdsUser user = load(read(), a_userName);
        if (user == null) {
            throw new HcmdsNotFoundException(log.put("getUser", "KAPM02216-E"));
        }
        return user;
    }

    public Enumeration getUsers() throws HcmdsAuthorizationException, HcmdsIOException, HcmdsAuthException {
        return getUsersInternal(null);
    }

    public HcmdsUserGroup getGroup(String a_groupName) throws HcmdsIllegalArgumentException,
        HcmdsAuthorizationException, HcmdsNotFoundException, HcmdsIOException, HcmdsAuthException {
        checkName("getGroup", a_groupName);
        HcmdsUserGroup group = loadGroup(read(), a_groupName);
        if (group == null) {
            throw new HcmdsNotFoundException(log.put("getGroup", "KAPM02217-E"));
        }
        return group;
    }

    public Enumeration getGroups() throws HcmdsAuthorizationException, HcmdsIOException, HcmdsAuthException {
        return getGroupsInternal(null);
    }

    /**
     * Adds the user to the group; a group not yet in the directory is added with it.
     */
    public void joinGroup(HcmdsUser a_user, HcmdsUserGroup a_group) throws HcmdsIllegalArgumentException,
        HcmdsAuthorizationException, HcmdsNotFoundException, HcmdsAlreadyExistException, HcmdsIOException,
        HcmdsAuthException {
        checkAdmin("joinGroup");
        if (a_user == null || a_group == null || a_group.getGroupName() == null) {
            throw new HcmdsIllegalArgumentException(log.put("joinGroup", "KAPM02210-E"));
        }
        if (ADMIN.equals(a_user.getUserName())) {
            throw new HcmdsIllegalArgumentException(log.put("joinGroup", "KAPM02221-E"));
        }
        Properties p = read();
        if (p.getProperty(userKey(a_user.getUserName(), "key")) == null) {
            throw new HcmdsNotFoundException(log.put("joinGroup", "KAPM02216-E"));
        }
        String group = a_group.getGroupName();
        // An unknown group yields an empty list, which is how joining a new group creates it.
        List members = members(p, group);
        if (members.contains(a_user.getUserName())) {
            throw new HcmdsAlreadyExistException(log.put("joinGroup", "KAPM02220-E"));
        }
        members.add(a_user.getUserName());
        // Priority is rewritten from a_group on every join, but the stored description is kept
        // when a_group has none.
        p.setProperty("group." + group + ".priority", String.valueOf(a_group.getPriority()));
        if (a_group.getDescription() != null) {
            p.setProperty("group." + group + ".description", a_group.getDescription());
        }
        p.setProperty("group." + group + ".users", String.join(",", members));
        write(p);
    }

    /** The users of the group, or all users when groupName is null. */
    Enumeration getUsersInternal(String groupName) throws HcmdsIOException {
        Properties p = read();
        // With no group name, every key of the form user.<name>.key gives a name; for example,
        // user.alice.key gives alice.
        List names = groupName == null ? names(p, "user.", ".key") : members(p, groupName);
        Vector users = new Vector();
        for (int i = 0; i < names.size(); i++) {
            HcmdsUser user = load(p, (String) names.get(i));
            // Member names that have no user entry are skipped rather than reported.
            if (user != null) {
                users.add(user);
            }
        }
        return users.elements();
    }

    /** The groups the user belongs to, or all groups when userName is null. */
    Enumeration getGroupsInternal(String userName) throws HcmdsIOException {
        Properties p = read();
        Vector groups = new Vector();
        for (String group : names(p, "group.", ".priority")) {
            if (userName == null || members(p, group).contains(userName)) {
                groups.add(loadGroup(p, group));
            }
        }
        return groups.elements();
    }

    private void checkAdmin(String method) throws HcmdsAuthorizationException {
        if (!admin) {
            throw new HcmdsAuthorizationException(log.put(method, "KAPM02215-E"));
        }
    }

    private HcmdsUserImpl checkUser(String method, HcmdsUser a_user) throws HcmdsIllegalArgumentException {
        if (a_user == null || a_user.getUserName() == null) {
            throw new HcmdsIllegalArgumentException(log.put(method, "KAPM02210-E"));
        }
        // The cast requires an HcmdsUserImpl, as returned by newUser; any other HcmdsUser throws
        // ClassCastException.
        return (HcmdsUserImpl) a_user;
    }

    private void checkName(String method, String name) throws HcmdsIllegalArgumentException {
        if (name == null) {
            throw new HcmdsIllegalArgumentException(log.put(method, "KAPM02210-E"));
        }
    }

    /**
     * For example, userKey("alice", "password") gives user.alice.password.
     */
    private static String userKey(String name, String field) {
        return "user." + name + "." + field;
    }

    private static void store(Properties p, HcmdsUserImpl user) {
        String name = user.getUserName();
        p.setProperty(userKey(name, "key"), user.getUniqueKey());
        if (user.getPassword() != null) {
            p.setProperty(userKey(name, "password"), hash(user.getPassword()));
        }
        // A null full name or description is written as an empty string, so load returns ""
        // afterwards rather than null.
        p.setProperty(userKey(name, "fullName"), user.getFullName() == null ? "" : user.getFullName());
        p.setProperty(userKey(name, "description"), user.getDescription() == null ? "" : user.getDescription());
    }

    private static HcmdsUser load(Properties p, String name) {
        String key = p.getProperty(userKey(name, "key"));
        if (key == null) {
            return null;
        }
        try {
            // If the constructor rejects the stored name, load treats the user as absent and
            // returns null.
            HcmdsUserImpl user = new HcmdsUserImpl(name);
            user.setUniqueKey(key);
            user.setFullName(p.getProperty(userKey(name, "fullName")));
            user.setDescription(p.getProperty(userKey(name, "description")));
            return user;
        } catch (HcmdsIllegalArgumentException e) {
            return null;
        }
    }

    private static HcmdsUserGroup loadGroup(Properties p, String name) {
        String priority = p.getProperty("group." + name + ".priority");
        if (priority == null) {
            return null;
        }
        HcmdsUserGroupImpl group = new HcmdsUserGroupImpl(name);
        // The stored priority must be an integer; anything else throws NumberFormatException out
        // of every group lookup that reaches it.
        group.setPriority(Integer.parseInt(priority));
        group.setDescription(p.getProperty("group." + name + ".description"));
        return group;
    }

    private static List members(Properties p, String group) {
        String users = p.getProperty("group." + group + ".users", "");
        // Returns a new mutable ArrayList, so callers may add or remove names before joining it
        // back. For example, "a,b" gives [a, b], and a missing or empty value gives [].
        return users.length() == 0 ? new ArrayList() : new ArrayList(Arrays.asList(users.split(",")));
    }

    private static List<String> names(Properties p, String prefix, String suffix) {
        List<String> names = new ArrayList<String>();
        for (String k : p.stringPropertyNames()) {
            // For example, group.ops.priority with prefix group. and suffix .priority gives ops.
            if (k.startsWith(prefix) && k.endsWith(suffix)) {
                names.add(k.substring(prefix.length(), k.length() - suffix.length()));
            }
        }
        // Sorting in natural order makes listings come out by name rather than in hash order.
        names.sort(null);
        return names;
    }

    private static String hash(String password) {
        try {
            StringBuffer sb = new StringBuffer();
            // Each of the 32 digest bytes becomes two lowercase hex digits, for a 64-character
            // string.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Both SHA-256 and UTF-8 are required by the Java platform, so this is wrapped rather
            // than declared.
            throw new IllegalStateException(e);
        }
    }

    private static File file() {
        return new File(hcmdsProperties.getServerInstance().getProperty("hcmds.home"), FILE);
    }

    private static Properties read() throws HcmdsIOException {
        Properties p = new Properties();
        File f = file();
        // A missing file reads as an empty directory; the first write then creates it.
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (IOException e) {
                throw new HcmdsIOException(log.putException("read", "KAPM02213-E", e));
            }
        }
        return p;
    }

    private static void write(Properties p) throws HcmdsIOException {
        // Overwrites the whole file with the given Properties; keys removed in memory disappear
        // from the file.
        try (OutputStream out = new FileOutputStream(file())) {
            p.store(out, null);
        } catch (IOException e) {
            throw new HcmdsIOException(log.putException("write", "KAPM02214-E", e));
        }
    }
}
