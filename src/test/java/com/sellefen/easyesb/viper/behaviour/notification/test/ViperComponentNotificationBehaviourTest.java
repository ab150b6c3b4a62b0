/*
 * Builds an in-process ESB node that hosts a BPEL engine component with observation, command and
 * notification behaviours, then drives a subscribe-then-process scenario against it. setUp creates
 * the node and its SOAP server and deploys a BPEL process. It exposes the process through a
 * SOAP-listening client proxy and registers a provider proxy endpoint aimed at a notification
 * consumer partner. testSubscribe queries process instance names, sends a Subscribe request and
 * checks the reply, invokes the deployed process, then polls the partner for received
 * notifications. The fields carry state from setUp into the test and into tearDown, so setUp has
 * to finish before the test can rely on them.
 */
package com.sellefen.easyesb.viper.behaviour.notification.test;

import com.sellefen.easycommons.research.util.easybox.SOAUtil;
import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;
import com.sellefen.easycommons.xml.DocumentBuilders;
import com.sellefen.easycommons.xml.XMLPrettyPrinter;
import com.sellefen.easyesb.component.bpel.api.BPELComponent;
import com.sellefen.easyesb.component.bpel.api.BPELComponentBehaviour;
import com.sellefen.easyesb.component.bpel.impl.BPELComponentBehaviourImpl;
import com.sellefen.easyesb.component.bpel.impl.BPELComponentImpl;
import com.sellefen.easyesb.constant.EasyESBFramework;
import com.sellefen.easyesb.exchange10.api.element.Body;
import com.sellefen.easyesb.exchange10.api.element.Exchange;
import com.sellefen.easyesb.exchange10.api.element.MessageIn;
import com.sellefen.easyesb.exchange10.api.type.PatternType;
import com.sellefen.easyesb.exchange10.api.type.StatusType;
import com.sellefen.easyesb.external.protocol.soap.impl.SOAPListenerImpl;
import com.sellefen.easyesb.external.protocol.soap.impl.SOAPSenderImpl;
import com.sellefen.easyesb.external.protocol.soap.impl.behaviour.proxy.SoapProviderProxyBehaviourImpl;
import com.sellefen.easyesb.external.protocol.soap.impl.server.SoapServer;
import com.sellefen.easyesb.external.protocol.soap.impl.server.SoapServerConfig;
import com.sellefen.easyesb.soa.ESBKernelFactoryImpl;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.easyesb.soa.api.ESBKernelFactory;
import com.sellefen.easyesb.soa.api.component.ComponentBehaviour;
import com.sellefen.easyesb.soa.api.config.Configuration;
import com.sellefen.easyesb.soa.api.endpoint.ClientEndpoint;
import com.sellefen.easyesb.soa.api.endpoint.ClientProxyEndpoint;
import com.sellefen.easyesb.soa.api.endpoint.ProviderProxyEndpoint;
import com.sellefen.easyesb.soa.api.endpoint.external.ExternalServer;
import com.sellefen.easyesb.soa.api.node.Node;
import com.sellefen.easyesb.soa.api.node.NodeBehaviour;
import com.sellefen.easyesb.soa.api.service.Service;
import com.sellefen.easyesb.soa.api.service.ServiceBehaviour;
import com.sellefen.easyesb.soa.api.util.MessageUtil;
import com.sellefen.easyesb.soa.impl.config.ConfigurationImpl;
import com.sellefen.easyesb.soa.impl.endpoint.ClientProxyEndpointImpl;
import com.sellefen.easyesb.soa.impl.endpoint.ProviderProxyEndpointImpl;
import com.sellefen.easyesb.soa.impl.endpoint.behaviour.specific.ClientProxyBehaviourImpl;
import com.sellefen.easyesb.soa.impl.service.BusinessServiceImpl;
import com.sellefen.easyesb.soa10.api.element.EndpointInitialContext;
import com.sellefen.easyesb.soa10.api.type.ProviderEndpointType;
import com.sellefen.easyesb.technical.service.registry.RegistryServiceBehaviourImpl;
import com.sellefen.easyesb.technical.service.registry.RegistryServiceImpl;
import com.sellefen.easyesb.transporter.api.transport.TransportException;
import com.sellefen.easyesb.viper.behaviour.command.impl.ViperComponentCommandBehaviourImpl;
import com.sellefen.easyesb.viper.behaviour.notification.impl.ViperComponentNotificationBehaviourImpl;
import com.sellefen.easyesb.viper.behaviour.observation.impl.ViperComponentObservationBehaviourImpl;
import com.sellefen.easyviper.administration.GetProcessInstancesNames;
import com.sellefen.easyviper.administration.GetProcessInstancesNamesResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.logging.LogManager;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.oasis_open.docs.wsn.bw_2.NotificationConsumer_NotificationConsumerPort_Server;
import org.w3c.dom.Document;

import petals.ow2.org.demo.travelagency.airline.AirLineBook_AirLineBook_Server;

public class ViperComponentNotificationBehaviourTest {

	/**
	 * Initial context with five threads; setUp passes it to every endpoint it creates.
	 */
	private EndpointInitialContext context = null;
	/**
	 * Endpoint from which the test sends all three of its synchronous exchanges.
	 */
	private ClientEndpoint clientEndpoint = null;
	private BPELComponent component = null;
	private Node node = null;
	/**
	 * Provider endpoints returned when the BPEL file is stored; setUp and the test both read
	 * element 0, and the test asserts there is exactly one.
	 */
	private List<ProviderEndpointType> endpoints = null;
	/**
	 * Assigned inside createNode, shared by the node configuration and the SOAP listener, and
	 * stopped in tearDown.
	 */
	private SoapServer soapServer = null;
	/**
	 * Partner server whose collected notifications the test polls.
	 */
	private NotificationConsumer_NotificationConsumerPort_Server notifConsumerPartner = null;
	
	/**
	 * Proxy configured in setUp to send exchanges for NotificationConsumerService to the partner's
	 * external SOAP address.
	 */
	private ProviderProxyEndpoint providerEndpoint = null;
	
	static {
        // Configure JDK logging from the properties file on the classpath
        try (InputStream configFile = Thread.currentThread()
                    .getContextClassLoader().getResourceAsStream(
                            "easycommons-logging.properties")) {

            // Runs once when the class loads, before any setUp, so every test shares the same
            // logging setup.
            LogManager.getLogManager().readConfiguration(configFile);
        } catch (IOException e) {
            // On an IOException, JDK logging keeps its default configuration and the test
            // continues.
            System.out.println("WARNING: Could not open configuration file");
            System.out
                    .println("WARNING: Logging not configured (console output only)");
        }
	}
	

	/**
	 * Creates a node whose only external server is a SOAP server on port 8085, with the registry
	 * at the given host and port. It also assigns the soapServer and node fields as side effects,
	 * which tearDown relies on to stop them.
	 */
	private Node createNode(QName nodeName, boolean withExplorer, String registryHost, int registryPort) throws ESBException{
		
		ESBKernelFactory factory = new ESBKernelFactoryImpl();
		soapServer = new SoapServer(new SoapServerConfig(8085));
		
		Configuration conf = new ConfigurationImpl(withExplorer, registryHost, registryPort, new ExternalServer[]{soapServer});		
		
		// The registry classes are set on the configuration before it is handed to
		// factory.createNode.
		conf.setRegistryServiceClass(RegistryServiceImpl.class);
		conf.setRegistryServiceBehaviourClass(RegistryServiceBehaviourImpl.class);
		
		node = factory.createNode(nodeName, conf);

		return node;
	}

	

	/**
	 * Runs before each test and wires everything in dependency order: components and behaviours
	 * first, then BPEL deployment, then the proxy that needs the deployed endpoint. Any exception
	 * is printed and turned into a test failure instead of propagating.
	 */
	@Before
	public void setUp()
	{
		boolean withExplorer=false;
		
		try{
			context = SOAUtil.getInstance().getXmlContext(EasyESBFramework.getInstance()).getXmlObjectFactory().create(EndpointInitialContext.class);
			context.setNumberOfThreads(5);
				
			node = createNode(new QName("http://com.sellefen.easyesb", "node0"), withExplorer, "localhost", 9001);

			// The cast assumes createComponent returns an instance of the BPELComponentImpl class
			// it is given.
			component = (BPELComponent)node.findBehaviour(NodeBehaviour.class).createComponent(new QName("http://com.sellefen.easyesb", "BPELEngine"), BPELComponentImpl.class);
			// The findBehaviour(BPELComponentBehaviour.class) lookup below only works because
			// BPELComponentBehaviourImpl is added here.
			component.addBehaviourClass(ViperComponentObservationBehaviourImpl.class);
			component.addBehaviourClass(BPELComponentBehaviourImpl.class);
			component.addBehaviourClass(ViperComponentCommandBehaviourImpl.class);
			component.addBehaviourClass(ViperComponentNotificationBehaviourImpl.class);
			
			clientEndpoint = node.findBehaviour(NodeBehaviour.class).
						createClientEndpoint(new QName("http://org.petalslink.easyesb/bpel/client", "myBPELComponentClient"),
															ClientProxyEndpointImpl.class,
															ClientProxyBehaviourImpl.class,
															context);	
			
			/*** Server webservice init ***/
			URL bpel = Thread.currentThread().getContextClassLoader().getResource("travelagency/processforNotifTest.bpel");
			// Deploys the process and returns its provider endpoints; an empty list would make
			// get(0) below throw, which the catch turns into a failure.
			endpoints = component.findBehaviour(BPELComponentBehaviour.class).store(bpel);
			
			ClientProxyEndpoint travelAgencyProxyClientEndpoint = (ClientProxyEndpoint) node.findBehaviour(NodeBehaviour.class).
																				createClientEndpoint(new QName("http://org.ow2.petals/demo/travelagency/agency/", "travelAgencyServiceProxyEndpoint"),
																														   ClientProxyEndpointImpl.class,
																														   ClientProxyBehaviourImpl.class,
																														   context);
			
			// Points the proxy at the deployed process's service and endpoint name, so requests
			// arriving through it reach the BPEL process.
			travelAgencyProxyClientEndpoint.addBehaviourClass(ClientProxyBehaviourImpl.class);
			travelAgencyProxyClientEndpoint.setProviderServiceName(endpoints.get(0).getService());
			travelAgencyProxyClientEndpoint.setProviderEndpointName(endpoints.get(0).getName());
			
			// Attaches the proxy to the shared SOAP server under the key "SOAP", making it
			// reachable from outside the node.
			SOAPListenerImpl soapListener = new SOAPListenerImpl(travelAgencyProxyClientEndpoint, soapServer);
			travelAgencyProxyClientEndpoint.getExternalListeners().put("SOAP", soapListener);
			
			/*** Partner NotificationConsumer webservice init ***/
			new AirLineBook_AirLineBook_Server();
			notifConsumerPartner = new NotificationConsumer_NotificationConsumerPort_Server();
			
			// Service created through the node's ComponentBehaviour to hold the partner's provider
			// endpoint.
			Service providerService = node.findBehaviour(ComponentBehaviour.class)
					.createService(
							new QName("http://www.sellefen.com/wsstar/wsn/NotificationConsumer", "NotificationConsumerService"), 
							BusinessServiceImpl.class);
			
			providerEndpoint = (ProviderProxyEndpoint) providerService.findBehaviour(ServiceBehaviour.class)
							.createProviderEndpoint("NotificationConsumerPort", 
													ProviderProxyEndpointImpl.class,
													context);
								
			providerEndpoint.addBehaviourClass(SoapProviderProxyBehaviourImpl.class);
			// External address and WSDL URI describe the partner; the SOAP sender registered under
			// "soap" carries exchanges there. toURI can throw URISyntaxException, which the
			// generic catch handles.
			providerEndpoint.setExternalAddress("http://localhost:9666/NotificationConsumerEndpoint");
			providerEndpoint.setWSDLDescriptionAddress(Thread.currentThread().getContextClassLoader().getResource("notificationPartner/NotificationConsumer.wsdl").toURI());
			providerEndpoint.getExternalSenders().put("soap", new SOAPSenderImpl());
			

		}
		catch(Exception e){
			e.printStackTrace();
			Assert.fail();
		}
	}

	/**
	 * Stops the node, SOAP server and partner in that order. Each null check covers a setUp that
	 * failed early, and a TransportException skips the remaining stops and fails the test.
	 */
	@After
	public void tearDown(){
		try {
			// Any of these fields can still be null if setUp failed before assigning it.
			if(node != null)
				node.stop();
			if(soapServer != null)
				soapServer.stop();
			if(notifConsumerPartner != null)
				notifConsumerPartner.stop();
		} catch (TransportException e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
	
	/**
	 * Checks that a subscription made through the component's notification behaviour produces
	 * notifications at the partner once the process runs. Every exception fails the test, and the
	 * pooled builder is returned in finally.
	 */
	@Test
	public void testSubscribe(){
		DocumentBuilder docBuilder = null;
		
		try{
			// Borrowed from a shared pool; it must be handed back through releaseDocumentBuilder,
			// which the finally block does.
			docBuilder = DocumentBuilders.takeDocumentBuilder();
			
			//////////////////////////////////////////////////
			//Get PI name
			Exchange exchangeGetInstance = clientEndpoint.createExchange();
			exchangeGetInstance.setDestination(component.getQName());
			exchangeGetInstance.setPattern(PatternType.IN_OUT);
			exchangeGetInstance.setStatus(StatusType.ACTIVE);
			exchangeGetInstance.setOperation(new QName("http://sellefen.com/easyviper/observation", "getProcessInstancesNames").toString());
			MessageUtil.getInstance().createInMessageStructure(exchangeGetInstance);

			GetProcessInstancesNames instanceIn = new GetProcessInstancesNames();	
			instanceIn.setProcessDefinitionNameDataModel(new QName("http://org.ow2.petals/demo/travelagency/agency/", "travelAgency"));
			// Converts the JAXB request object into the element form the message body holds.
			exchangeGetInstance.getMessageIn().getBody().setPayload(SOAJAXBContext.getInstance().unmarshallAnyElement(instanceIn));
			Exchange responseGetInstances = clientEndpoint.sendSync(exchangeGetInstance, 0);
	
			GetProcessInstancesNamesResponse res = SOAJAXBContext.getInstance().marshallAnyType(
					responseGetInstances.getMessageOut().getBody().getPayload(), GetProcessInstancesNamesResponse.class);
	
			// Throws if the reply lists no instance names, which the catch turns into a failure.
			String instanceName = res.getProcessDefinitionName().get(0);
			///////////////////////////////////////////////////
			Exchange exchange = clientEndpoint.createExchange();
			exchange.setDestination(component.getQName());
			exchange.setPattern(PatternType.IN_OUT);
			exchange.setStatus(StatusType.ACTIVE);
	
			// Same addressing scheme as before, now targeting the notification behaviour's
			// Subscribe operation.
			exchange.setOperation(new QName("http://sellefen.com/easyviper/notification", "Subscribe").toString());
			MessageUtil.getInstance().createInMessageStructure(exchange);
	
			// Request body comes from subscription/subscribe.xml on the test classpath, parsed
			// with the pooled builder.
			Document subDom = docBuilder.parse(new File(Thread.currentThread().getContextClassLoader().getResource("subscription/subscribe.xml").toURI()));
			exchange.getMessageIn().getBody().setPayload(subDom);	
	
			Exchange responseSubscribe = clientEndpoint.sendSync(exchange, 0);
	
			Document subresDom = responseSubscribe.getMessageOut().getBody().getPayload();
			Assert.assertNotNull(subresDom);
			System.out.println("##### Subscribe response ########");
			System.out.println(XMLPrettyPrinter.prettyPrint(subresDom));
			System.out.println("#################################");
	
			// Expected reply, checked through SubscribeComparator.isSimilar rather than exact
			// string equality; the printed result on the line below mirrors the assertion.
			String expectedSubRes = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><wsnt:SubscribeResponse xmlns:wsnt=\"http://docs.oasis-open.org/wsn/b-2\"><wsnt:SubscriptionReference><wsa:Address xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">http://petalslink.com/easyviper/NotificationService/::SubscriptionService@SubscriptionEndpoint</wsa:Address><wsa:ReferenceParameters xmlns:wsa=\"http://www.w3.org/2005/08/addressing\"><rpimpl:SubscriptionId xmlns:rpimpl=\"http://www.sellefen.com/wsstar/wsnb/ws-resource\">bafe983a-dfa7-45ae-b063-32331d8451b8</rpimpl:SubscriptionId></wsa:ReferenceParameters></wsnt:SubscriptionReference><wsnt:CurrentTime>2011-07-05T14:52:14.809+02:00</wsnt:CurrentTime><wsnt:TerminationTime xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:nil=\"true\"/></wsnt:SubscribeResponse>";			
			String actualSubRes = XMLPrettyPrinter.prettyPrint(subresDom);
			System.out.println("Actual Subscribe : \n" + actualSubRes);
			System.out.println(SubscribeComparator.isSimilar(expectedSubRes,actualSubRes));
			Assert.assertTrue(SubscribeComparator.isSimilar(expectedSubRes,actualSubRes));
			
		/////////////////////////////////////////////////////	
			System.out.println("endpoints created: " + endpoints);
			// Confirms deployment produced exactly one endpoint, named
			// travelAgencyServiceEndpoint, before calling it.
			Assert.assertEquals(1, endpoints.size());
			Assert.assertEquals("travelAgencyServiceEndpoint", endpoints.get(0).getName().getLocalPart());
			ProviderEndpointType providerEndpointType = endpoints.get(0);
			
			/*
			 * OK, we got our provider reference: now, we want to call it !
			 */
			Exchange exchangeTravel = clientEndpoint.createExchange();
			// Targets the deployed endpoint directly by name and interface, bypassing the SOAP
			// proxy.
			exchangeTravel.setDestination(providerEndpointType.getName());
			exchangeTravel.setInterfaceName(new QName("http://org.ow2.petals/demo/travelagency/agency/", "travelAgency"));
			exchangeTravel.setPattern(PatternType.IN_OUT);
			exchangeTravel.setStatus(StatusType.ACTIVE);
	
			exchangeTravel.setOperation(new QName("http://org.ow2.petals/demo/travelagency/agency/", "process").toString());
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
	
			// Relative path: new File(".") plus the suffix yields
			// "./src/test/resources/travelagency/messages/ProcessRequest.xml", so the test must
			// run with the project root as working directory.
			String fileName = new File(".")+"/src/test/resources/travelagency/messages/ProcessRequest.xml";
			Document doc = factory.newDocumentBuilder().parse(new File(fileName));
	
			// Builds the in-message and body by hand, unlike the earlier exchanges that used
			// createInMessageStructure.
			MessageIn msgIn = SOAUtil.getInstance().getXmlContext(EasyESBFramework.getInstance()).getXmlObjectFactory().create(MessageIn.class);
			Body body = SOAUtil.getInstance().getXmlContext(EasyESBFramework.getInstance()).getXmlObjectFactory().create(Body.class);
			msgIn.setBody(body);
			exchangeTravel.setMessageIn(msgIn);
	
			exchangeTravel.getMessageIn().getBody().setPayload(doc);
	
			Exchange response = clientEndpoint.sendSync(exchangeTravel, 0);
	
			XMLPrettyPrinter.prettyPrint(response.getMessageOut().getBody().getPayload());
	
			///////////////////////////////////////////////////////////////	
			//Waiting for all notification to be sent ....
			long begin = System.currentTimeMillis();
			// Polls every 200 ms until 18 notifications arrive or more than 10000 ms pass, which
			// is at most about 50 sleeps.
			long timeout = 10000L;
			boolean istimeout = false;
			while(notifConsumerPartner.getNotifications().size() < 18 && !istimeout){
				System.out.println("Waiting for all notifications to be sent ..." + notifConsumerPartner.getNotifications().size());
				Thread.sleep(200);
				System.out.println(System.currentTimeMillis()-begin);
				istimeout = (System.currentTimeMillis() - begin) > timeout;
			}
			
			System.out.println("Number of received notifs: "+	notifConsumerPartner.getNotifications().size());
			
			// Passes with any nonzero count, so a timeout with fewer than 18 notifications still
			// succeeds.
			Assert.assertTrue(notifConsumerPartner.getNotifications().size() > 0);
		}catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
		finally{
			// Runs on success and on failure, so the pool gets the builder back either way.
			DocumentBuilders.releaseDocumentBuilder(docBuilder);
		}
	}
	
}
