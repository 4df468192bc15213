/*
 * Checks what HoneybeeModelFactory hands to the window: the licence model shown at start, and the
 * marketing model, whose links come from the remote URL when it answers and from local content
 * when it does not. A local HttpServer serves files from stubs/marketing as the remote side.
 */
package com.soltatra.honeybee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import com.soltatra.honeybee.ui.controller.HoneybeeControllerImpl;
import com.soltatra.honeybee.ui.controller.requests.StartApplicationRequest;
import com.soltatra.honeybee.ui.model.HoneybeeModel;
import com.soltatra.honeybee.ui.model.eula.EulaModel;
import com.soltatra.honeybee.ui.model.marketing.MarketingCollateralModel;
import com.soltatra.honeybee.ui.model.testrunner.HoneybeeModelFactory;
import com.sun.net.httpserver.HttpServer;

/** The models the window's start and its marketing areas get from HoneybeeModelFactory. */
public class WindowModelsTest {

    @Test
    public void startShowsTheLicenceFromItsResource() throws Exception {
        HoneybeeModel[] shown = new HoneybeeModel[1];
        HoneybeeControllerImpl controller = HoneybeeControllerImpl.getInstance();
        controller.setModelFactory(new HoneybeeModelFactory(null));
        // The presenter keeps the model only for EulaView; any other view shown after it sets the
        // slot back to null.
        controller.setViewPresenter((name, model) -> shown[0] = "EulaView".equals(name) ? model : null);
        controller.handleRequest(new StartApplicationRequest());
        assertTrue(((EulaModel) shown[0]).getEULAText().startsWith("LICENCE\n\nThis program checks"));
    }

    static String firstLinkText(String remoteUrl) throws Exception {
        MarketingCollateralModel model = (MarketingCollateralModel) new HoneybeeModelFactory(remoteUrl)
                .createModel(MarketingCollateralModel.NAME, null);
        // Only the first link of the beginning phase is compared; its text tells remote content
        // from local.
        return model.getMoreInfoArea().getLinks(MarketingCollateralModel.PHASE_BEGINNING).get(0).getText();
    }

    @Test
    public void marketingComesFromTheRemoteServerOrElseFromTheLocalContent() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved under stubs/marketing, so each URL the factory asks for
            // maps to a file there.
            byte[] body = Files.readAllBytes(Paths.get("stubs/marketing", exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            assertEquals("Remote: ESX hardening guide", firstLinkText("http://127.0.0.1:" + server.getAddress().getPort()));
        } finally {
            server.stop(0);
        }
        // The server is stopped by now, so the same URL fails and the model falls back to local
        // links, whose text lacks the "Remote: " prefix.
        assertEquals("ESX hardening guide", firstLinkText("http://127.0.0.1:" + server.getAddress().getPort()));
    }
}
