// Stand-in for the diag back end's FTP server (203.0.113.10:15478, and the academy's file server):
// a real Apache FtpServer on 127.0.0.1 with one account whose home is the given folder. Whoever
// starts it builds the served tree first (EcuFiles for the RDIP/ECU files).
package com.welbevia.stubs;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.util.Collections;

public final class FtpStandIn {

    private final FtpServer server;

    private FtpStandIn(FtpServer server) {
        this.server = server;
    }

    /** Serves rootDir to user/pass on 127.0.0.1:port (read and write, as the app also uploads). */
    public static FtpStandIn start(int port, File rootDir, String user, String pass) throws FtpException {
        // the app's FTP ports are fixed: another run on this machine may hold one for a while
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                FtpServer server = create(port, rootDir, user, pass);
                server.start();
                return new FtpStandIn(server);
            } catch (FtpException | RuntimeException e) {
                if (System.currentTimeMillis() > end) throw e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    throw new IllegalStateException(stop);
                }
            }
        }
    }

    private static FtpServer create(int port, File rootDir, String user, String pass) throws FtpException {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());

        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser account = new BaseUser();
        account.setName(user);
        account.setPassword(pass);
        account.setHomeDirectory(rootDir.getAbsolutePath());
        account.setAuthorities(Collections.singletonList(new WritePermission()));
        users.save(account);
        factory.setUserManager(users);
        return factory.createServer();
    }

    public void stop() {
        server.stop();
    }
}
