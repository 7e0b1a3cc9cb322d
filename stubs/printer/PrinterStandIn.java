/*
 * STAND-IN for the network printer (a device, not rebuilt here). It answers the SNMP v2c requests
 * that the initial setting dialog sends (GET, GETNEXT, GETBULK on UDP 161, community "public")
 * from a small table holding the model name and the measurement unit, and it receives print jobs
 * on TCP 9100, saving the raw bytes of each connection as one file in a folder.
 *
 * Start: java -cp target/webprinttool-1.0.jar stubs/printer/PrinterStandIn.java MODEL UNIT FOLDER
 * (UNIT 3 = inch, 4 = mm; binding port 161 needs root).
 */
package printer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class PrinterStandIn implements CommandResponder {

	/** The printer's MIB values in OID order. */
	private final TreeMap<OID, Variable> mib = new TreeMap<OID, Variable>();

	public PrinterStandIn(String model, int unit) {
		mib.put(new OID("1.3.6.1.2.1.1.5.0"), new OctetString(model));
		mib.put(new OID("1.3.6.1.2.1.43.8.2.1.3.1.1"), new Integer32(unit));
	}

	/** Listens for SNMP requests on the given UDP address, e.g. "0.0.0.0/161". */
	public Snmp listen(String udpAddress) throws IOException {
		Snmp snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(udpAddress)));
		snmp.addCommandResponder(this);
		snmp.listen();
		return snmp;
	}

	private VariableBinding next(OID oid) {
		Map.Entry<OID, Variable> e = mib.higherEntry(oid);
		return e == null ? new VariableBinding(oid, Null.endOfMibView)
				: new VariableBinding(e.getKey(), e.getValue());
	}

	@Override
	public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event) {
		PDU request = event.getPDU();
		if (request == null || !"public".equals(new String(event.getSecurityName()))) {
			return;
		}
		PDU response = new PDU();
		response.setType(PDU.RESPONSE);
		response.setRequestID(request.getRequestID());
		List<? extends VariableBinding> vbs = request.getVariableBindings();
		int nonRepeaters = Math.min(Math.max(request.getNonRepeaters(), 0), vbs.size());
		for (int i = 0; i < vbs.size(); i++) {
			OID oid = vbs.get(i).getOid();
			if (request.getType() == PDU.GET) {
				Variable v = mib.get(oid);
				response.add(new VariableBinding(oid, v == null ? Null.noSuchObject : v));
			} else if (request.getType() == PDU.GETNEXT || i < nonRepeaters) {
				response.add(next(oid));
			}
		}
		if (request.getType() == PDU.GETBULK) {
			for (int r = 0; r < request.getMaxRepetitions(); r++) {
				for (int i = nonRepeaters; i < vbs.size(); i++) {
					int last = response.size() - (vbs.size() - nonRepeaters);
					OID from = r == 0 ? vbs.get(i).getOid() : response.get(last).getOid();
					response.add(next(from));
				}
			}
		}
		try {
			event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
					event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(),
					response, event.getMaxSizeResponsePDU(), event.getStateReference(),
					new StatusInformation());
		} catch (Exception e) {
			e.printStackTrace();
		}
		event.setProcessed(true);
	}

	/** Saves each connection's bytes as job-N.prn in the folder, one connection at a time. */
	public static void receive(ServerSocket server, File folder) throws IOException {
		folder.mkdirs();
		for (int n = 1;; n++) {
			try (Socket socket = server.accept(); InputStream in = socket.getInputStream()) {
				File job = new File(folder, "job-" + n + ".prn");
				Files.write(job.toPath(), in.readAllBytes());
				System.out.println("saved " + job.getPath() + " " + job.length() + " bytes");
			}
		}
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 3) {
			System.out.println("usage: PrinterStandIn MODEL UNIT(3=inch,4=mm) FOLDER");
			return;
		}
		new PrinterStandIn(args[0], Integer.parseInt(args[1])).listen("0.0.0.0/161");
		System.out.println("SNMP on udp/161, jobs on tcp/9100 into " + args[2]);
		receive(new ServerSocket(9100), new File(args[2]));
	}
}
