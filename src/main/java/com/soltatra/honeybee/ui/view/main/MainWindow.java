/*
 * Builds and drives the Swing window for a compliance check, and receives the checker's progress
 * callbacks as a ConfigCheckerListener. The check button copies the host and credential fields
 * into the compliance model and starts checking with this window as listener. The callbacks then
 * fill a two-column results table: onTestsLoaded writes one row per policy tree node, onChangeTest
 * marks each test's row in column 1, error handlers append an error block, and onEnd restores the
 * idle state. Maps from test id to row, name, result and external id, filled by these callbacks,
 * let a click on a result cell open a remediation URL or jump to the error block. Table and label
 * changes are queued with SwingUtilities.invokeLater, while outputRow hands out row indexes at
 * once.
 */
package com.soltatra.honeybee.ui.view.main;

import com.soltatra.checker.app.AccessorResultType;
import com.soltatra.checker.app.Test;
import com.soltatra.checker.app.TestResultType;
import com.soltatra.checker.app.xml.ContentTest;
import com.soltatra.checker.app.xml.PolicyTest;
import com.soltatra.checker.common.CheckerException;
import com.soltatra.checker.common.ConfigCheckerListener;
import com.soltatra.common.util.ResourceManager;
import com.soltatra.honeybee.ui.HoneybeeUIApplication;
import com.soltatra.honeybee.ui.controller.HoneybeeController;
import com.soltatra.honeybee.ui.controller.requests.CloseTestDialogRequest;
import com.soltatra.honeybee.ui.model.marketing.LinkedImage;
import com.soltatra.honeybee.ui.model.marketing.MarketingCollateralModel;
import com.soltatra.honeybee.ui.model.marketing.TopBannerModel;
import com.soltatra.honeybee.ui.model.marketing.local.LocalAssetRetriever;
import com.soltatra.honeybee.ui.model.testrunner.ComplianceAssessmentModel;
import com.soltatra.honeybee.ui.model.testrunner.PolicyTree;
import com.soltatra.honeybee.ui.util.BrowserLauncher;
import com.soltatra.honeybee.ui.util.ComponentFactory;
import com.soltatra.vmware.api.EsxServer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/**
 * Handles the display (rendering views) of the UI.
 *
 */
public class MainWindow implements ConfigCheckerListener {
	/**
	 * Status codes accepted by setStatus; any other value makes its queued task throw
	 * IllegalStateException on the event thread.
	 */
	public static final int STATUS_READY = 0;
	public static final int STATUS_RUNNING = 1;
	public static final int STATUS_COMPLETE = 2;
	public static final int STATUS_ERROR = 3;
	protected ComplianceAssessmentModel m_complianceModel;
	protected MarketingCollateralModel m_marketingModel;
	protected HoneybeeController m_controller;
	/**
	 * Distinct general error messages of the current run, so a repeated message is written to the
	 * table only once; the check button clears it.
	 */
	protected Set<String> m_generalErrors = new HashSet<String>();
	/**
	 * Tests that have already reported an error in the current run, so each such test gets one
	 * entry in the error block.
	 */
	protected Set<Test> m_testErrors = new HashSet<Test>();
	/** The ResourceManager used by this window. */
	private ResourceManager mainResources = ResourceManager.getInstance();
	protected JFrame frame;
	protected JButton banner;
	protected JLabel hostnameLabel;
	protected JTextField hostnameField;
	protected JLabel usernameLabel;
	protected JTextField usernameField;
	protected JLabel passwordLabel;
	protected JPasswordField passwordField;
	protected JLabel rootPasswordLabel;
	protected JPasswordField rootPasswordField;
	/**
	 * Row selected when an errored or unavailable result cell is clicked; -1 until
	 * handleGeneralError writes the first error block of a run.
	 */
	protected int m_errorStartRow = -1;
	protected JLabel statusLine;
	protected JLabel statisticsLine;
	protected JLabel passingLine;
	protected JLabel failingLine;
	protected JLabel errorLine;
	protected JProgressBar progressBar;
	protected JButton checkButton;
	protected ResultsTable m_resultsTable;
	protected ResultsTableModel m_resultsTableModel;
	/**
	 * Concurrent maps, because they are written from the checker callbacks and read from the click
	 * handler; ConcurrentHashMap takes no null keys or values, so a put with a null id, name or
	 * external id throws NullPointerException. This one maps every tree node id to its table row.
	 */
	protected Map<String, Integer> m_testToRowMap = new ConcurrentHashMap<String, Integer>();
	/**
	 * Reverse of the row map, filled only for leaf nodes, so onCellClick finds a test only on rows
	 * that hold an actual test.
	 */
	protected Map<Integer, String> m_rowToTestMap = new ConcurrentHashMap<Integer, String>();
	protected Map<String, String> m_testToNameMap = new ConcurrentHashMap<String, String>();
	/**
	 * First result received per test id in this run; onChangeTest uses it to ignore later results
	 * and onCellClick to pick the click action.
	 */
	protected Map<String, TestResultType> m_testToResultMap = new ConcurrentHashMap<String, TestResultType>();
	protected Map<String, String> m_testToExternalIdMap = new ConcurrentHashMap<String, String>();

	protected JLabel moreInfoLabel;
	protected JButton[] moreInfoButtons;
	protected JButton[] graphicButtons;
	/**
	 * Policy file reported by onStart; passed with the external id to build remediation URLs.
	 */
	protected String m_policyFile = null;

	static {
		// Registers this class's standard resources once, when the class loads, before any
		// instance looks up its strings.
		ResourceManager.getInstance().addStandardResources(
				MainWindow.class);
	}

	/**
	 * Takes the controller, compliance model and marketing model and builds the whole window; the
	 * frame stays hidden until Open is called.
	 */
	public MainWindow(final HoneybeeController controller, final ComplianceAssessmentModel complianceModel, final MarketingCollateralModel marketingModel) {
		m_controller = controller;
		m_complianceModel = complianceModel;
		m_marketingModel = marketingModel;
		
		// Any failure while building, such as a missing resource or image, prints the fatal-error
		// text and asks the controller to shut down instead of propagating.
		try {
			this.createWindow();
		}
		catch (Exception e) {
			System.out.println(ResourceManager.getInstance().getString("tw.honeybee.fatalError"));
			controller.shutdown();
		}
	}
	
	public void Open() {
		frame.setVisible(true);
	}
	
	/**
	 * Copies the host name and credentials held in the compliance model into the entry fields;
	 * updateModelFromUI does the reverse.
	 */
	public void init() {
		hostnameField.setText(m_complianceModel.getHostname());
		usernameField.setText(m_complianceModel.getUsername());
		passwordField.setText(m_complianceModel.getPassword());
		rootPasswordField.setText(m_complianceModel.getRootPassword());
	}
	
	public void updateModelFromUI() {
		m_complianceModel.setHostname(hostnameField.getText());
		m_complianceModel.setUsername(usernameField.getText());
		// The password fields return char arrays, which are turned into Strings for the model.
		m_complianceModel.setPassword(new String(passwordField.getPassword()));
		m_complianceModel.setRootPassword(new String(rootPasswordField.getPassword()));
	}

	/**
	 * Creates and configures the user interface.
	 */
	private void createWindow() throws Exception {
		// The window icon and later the banner come from the marketing model's top banner for the
		// beginning phase.
		this.frame = ComponentFactory.createTopLevelFrame(this.mainResources.getString("window.title"), this.m_marketingModel.getTopBanner().getWindowIcon(MarketingCollateralModel.PHASE_BEGINNING));

		// Create menu item actions
		ActionListener aboutListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				alert("aboutBox.title", mainResources.getString("aboutBox.message", new Object[] { HoneybeeUIApplication.getVersion()}), JOptionPane.INFORMATION_MESSAGE);
			}
		};

		// Determine menu bar accelerator and mnemonic keys
		String aboutShortcut = this.mainResources.getString("menu.help.about.shortcut").trim();
		// The first character of the trimmed shortcut resource serves as both mnemonic and
		// accelerator key; an empty resource makes charAt throw, which the constructor's catch
		// handles.
		char aboutKey = aboutShortcut.charAt(0);

		// Create menu bar
		JMenuBar menuBar = new JMenuBar();

		// Create Help menu
		JMenu helpMenu = new JMenu(this.mainResources.getString("menu.help"));

		// Create About menu item
		JMenuItem about = new JMenuItem(this.mainResources.getString("menu.help.about"), aboutKey);
		about.addActionListener(aboutListener);
		// The accelerator pairs that key with the platform's menu shortcut modifier.
		about.setAccelerator(KeyStroke.getKeyStroke(aboutKey,
				Toolkit.getDefaultToolkit()
				.getMenuShortcutKeyMask(), false));
		helpMenu.add(about);

		// Assemble menu bar
		menuBar.add(helpMenu);
		this.frame.setJMenuBar(menuBar);

		this.frame.addWindowListener(new WindowListener() {
			public void windowOpened(WindowEvent e) {}
			public void windowClosing(WindowEvent e) {}
			// Only closing the frame triggers an action: a CloseTestDialogRequest to the
			// controller, with any exception printed rather than rethrown.
			public void windowClosed(WindowEvent e) {
				try {
					m_controller.handleRequest(new CloseTestDialogRequest());
				}
				catch (Exception exc) {
					exc.printStackTrace();
				}
			}
			public void windowIconified(WindowEvent e) {}
			public void windowDeiconified(WindowEvent e) {}
			public void windowActivated(WindowEvent e) {}
			public void windowDeactivated(WindowEvent e) {}
		});


		this.hostnameLabel = ComponentFactory.createTextLabel(this.mainResources.getString("hostname.label"), true);
		this.hostnameField = ComponentFactory.createTextEntry();

		this.usernameLabel = ComponentFactory.createTextLabel(this.mainResources.getString("username.label"), true);
		this.usernameField = ComponentFactory.createTextEntry();

		this.passwordLabel = ComponentFactory.createTextLabel(this.mainResources.getString("password.label"), true);
		this.passwordField = ComponentFactory.createPasswordEntry();

		this.rootPasswordLabel = ComponentFactory.createTextLabel(this.mainResources.getString("rootPassword.label"), true);
		this.rootPasswordField = ComponentFactory.createPasswordEntry();

		this.statusLine = ComponentFactory.createTextLabel(this.mainResources.getString("status.ready"), false);
		this.statisticsLine = ComponentFactory.createTextLabel(this.mainResources.getString("statistics.preRun"), false);
		this.passingLine = ComponentFactory.createTextLabel(this.mainResources.getString("passing.preRun"), false);
		this.failingLine = ComponentFactory.createTextLabel(this.mainResources.getString("failing.preRun"), false);
		this.errorLine = ComponentFactory.createTextLabel(this.mainResources.getString("error.preRun"), false);

		this.progressBar = new JProgressBar();
		this.progressBar.setVisible(false);

		// The check action resets the per-run state, switches the UI to running, then hands
		// control to the model, which reports back through the listener methods below.
		this.checkButton = ComponentFactory.createButton(this.mainResources.getString("checkButton.text"), new Runnable() {
			public void run() {
				// Check Now!
				m_generalErrors.clear();
				// The result and external-id maps are not cleared here; onStart clears them when
				// the checker reports a run start.
				m_testErrors.clear();
				m_testToNameMap.clear();
				m_testToRowMap.clear();
				m_rowToTestMap.clear();

				checkButton.setEnabled(false);
				setUpMarketingArea(MarketingCollateralModel.PHASE_CHECK_START);
				// A provisional 0 to 100 range until onTestsLoaded resets the maximum to the
				// number of leaf tests.
				progressBar.setMinimum(0);
				progressBar.setMaximum(100);
				progressBar.setValue(0);
				progressBar.setVisible(true);
				failingLine.setText("");
				passingLine.setText("");
				errorLine.setText("");

				setStatus(STATUS_RUNNING, 0, 0, 0, 0, 0);
				// Clearing the table first means the "checking host" line is the first row
				// reserved in this run.
				clearOutputText();
				// The model must hold the current field values before startChecking reads them.
				updateModelFromUI();
				outputRow(mainResources.getString("status.checkingHost", new Object[] { m_complianceModel.getHostname() }), ResultsTableModel.StyleBold, 0);
				// Passes this window as the listener, so every callback below relates to this run.
				m_complianceModel.startChecking(MainWindow.this);
			}
		});


		// Column 0 holds the test tree or message text and column 1 the per-test result written by
		// setRowStatus.
		this.m_resultsTableModel = new ResultsTableModel();
	    this.m_resultsTableModel.setColumnCount(2);
	    this.m_resultsTableModel.resetRowCount();
	    this.m_resultsTable = new ResultsTable(this.m_resultsTableModel, this);

		this.moreInfoLabel = ComponentFactory.createTextLabel(this.m_marketingModel.getTopBanner().getMoreInfoText(), false);

		// Must run before layoutComponents, which places the banner, more-info buttons and graphic
		// buttons created here and sizes the output panel from the banner icon.
		setUpMarketingArea(MarketingCollateralModel.PHASE_BEGINNING);
	    
		// Build interface
		this.layoutComponents();

		ComponentFactory.packFrame(this.frame);
	}

	/**
	 * Only clicks on the result column act, and only on rows mapped to a leaf test that already
	 * has a result.
	 */
	public void onCellClick(final int column, final int row) {
		if (column == 1) {
			// Find the associated test for the given row
			String testId = this.m_rowToTestMap.get(row);
			if (testId != null) {
				TestResultType result = this.m_testToResultMap.get(testId);
				String externalId = this.m_testToExternalIdMap.get(testId);
	
				if (result != null) {
					// A pass or fail opens a remediation URL only when the test has an external id
					// and the top banner supplies such URLs; otherwise a pass or fail click does
					// nothing.
					if (externalId != null && (result == TestResultType.FAIL || result == TestResultType.PASS) && this.m_marketingModel.getTopBanner().isSupplyingRemediationUrls()) {
						String url = this.m_marketingModel.getTopBanner().getRemediationUrl(externalId, m_policyFile);
						try {
							BrowserLauncher.openURL(url);
						}
						catch (IOException e) {
							System.err.println("Error opening browser: " + e.getMessage());
						}
					}
					else if (result == TestResultType.UNAVAILABLE || result == TestResultType.ERROR) {
						// For an errored or unavailable result the table scrolls to its last row,
						// then the error block's start row is selected.
						this.m_resultsTable.scrollRectToVisible(this.m_resultsTable.getCellRect(this.m_resultsTableModel.getRowCount() - 1, 0, true));
						this.m_resultsTable.getSelectionModel().clearSelection();
						// Before any error block exists m_errorStartRow is still -1.
						this.m_resultsTable.getSelectionModel().addSelectionInterval(this.m_errorStartRow, this.m_errorStartRow);
					}
				}
			}
		}
	}

	/**
	 * Creates a basic JPanel configured for use within this UI.
	 * 
	 * @return	JPanel	The configured JPanel.
	 */
	protected JPanel createSubPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		return panel;
	}

	/**
	 * Creates the banner, more-info buttons and right-side graphic buttons on first use;
	 * afterwards it updates the existing buttons in place, so the components already laid out keep
	 * their places while content changes with the phase.
	 */
	protected void setUpMarketingArea(int phase) {
		// Get the content
		LinkedImage topBanner = this.m_marketingModel.getTopBanner().getBannerImage(phase);

		// Build the UI
		if (this.banner == null) {
			this.banner = ComponentFactory.createGraphicLinkButton(topBanner.getImage(), topBanner.getLinkUrl());
		}
		else {
			ComponentFactory.updateGraphicLinkButton(banner, topBanner.getImage(), topBanner.getLinkUrl());
		}

		// An array that is null or empty is replaced by newly created buttons; a non-empty one is
		// refreshed with this phase's links.
		if (this.moreInfoButtons == null || this.moreInfoButtons.length == 0) {
			this.moreInfoButtons = ComponentFactory.createTextLinkButtons(this.m_marketingModel.getMoreInfoArea().getLinks(phase));
		}
		else {
			ComponentFactory.updateTextLinkButtons(this.moreInfoButtons, this.m_marketingModel.getMoreInfoArea().getLinks(phase));
		}

		if (this.graphicButtons == null || this.graphicButtons.length == 0) {
			this.graphicButtons = ComponentFactory.createGraphicLinkButtons(this.m_marketingModel.getRightBanner().getImages(phase));
		}
		else {
			ComponentFactory.updateGraphicLinkButtons(this.graphicButtons, this.m_marketingModel.getRightBanner().getImages(phase));
		}
	}

	/* (non-Javadoc)
	 * @see com.soltatra.checker.common.ConfigCheckerListener#onStart(java.lang.String)
	 */
	public void onStart(String policyFile) {
		// Called at run start; clears the per-test results and external ids so clicks and
		// duplicate detection refer only to this run.
		this.m_policyFile = policyFile;
		this.m_testToResultMap.clear();
		this.m_testToExternalIdMap.clear();
	}

	/* (non-Javadoc)
	 * @see com.soltatra.checker.common.ConfigCheckerListener#onTestsLoaded(java.util.HashMap)
	 */
	public void onTestsLoaded(HashMap<String, PolicyTest> tests) {
		// Writes the whole policy tree into the table in walk order and records each node's row,
		// so later results can be placed by test id.
		PolicyTree tree = this.m_complianceModel.getPolicyTree();
		// A one-element array so the anonymous processor can increment the count.
		final int[] leafCount = new int[1];
		leafCount[0] = 0;

		tree.walkTree(new PolicyTree.TreeProcessor() {
			public void onReceiveNode(PolicyTree.PolicyTreeNode treeNode) {
				// Leaf nodes are bold and branch nodes plain. Every node gets a table
				// row, but only leaves are mapped from row back to test id.
				int row = outputRow(treeNode.name, treeNode.leaf ? ResultsTableModel.StyleBold : ResultsTableModel.StylePlain, treeNode.level);

				// Every node's id maps to its row, so a result for a branch id still finds a row.
				m_testToRowMap.put(treeNode.id, new Integer(row));
				if (treeNode.leaf) m_rowToTestMap.put(new Integer(row), treeNode.id);
				m_testToNameMap.put(treeNode.id, treeNode.name);

				if (treeNode.leaf) {
					leafCount[0]++;
				}
			}
		});

		this.progressBar.setMinimum(0);
		// With the maximum set to the leaf count, setStatus can use the number of finished tests
		// as the progress value; for example 5 leaves under 3 branches give 8 rows and a maximum
		// of 5.
		this.progressBar.setMaximum(leafCount[0]);
		this.progressBar.setValue(0);
		this.progressBar.setVisible(true);
	}

	/**
	 * Returns -1 for a test id that onTestsLoaded never mapped; setRowStatus ignores that row.
	 */
	protected int getRowForTestResult(ContentTest test) {
		Integer id = this.m_testToRowMap.get(test.getAttribId());
		if (id != null) return id;
		System.out.println("Result received for unknown test: " + test.getAttribId());
		return -1;
	}

	/* (non-Javadoc)
	 * @see com.soltatra.checker.common.ConfigCheckerListener#onChangeTest(com.soltatra.checker.app.xml.ContentTest, com.soltatra.checker.app.TestResultType, com.soltatra.checker.app.TestResultType)
	 */
	public void onChangeTest(ContentTest test, TestResultType newResult, TestResultType oldResult) {
		// Only the first result per test is displayed and counted toward the status refresh; later
		// ones are just logged.
		if (this.m_testToResultMap.containsKey(test.getAttribId())) {
			System.out.println("Received multiple results for test " + test.getAttribId());
		}
		else {
			this.m_testToResultMap.put(test.getAttribId(), newResult);
			// The external id is stored for remediation lookups on a later click.
			this.m_testToExternalIdMap.put(test.getAttribId(), test.getAttribExternalId());

			switch (newResult) {
				case PASS : {
					setRowStatus(getRowForTestResult(test), this.mainResources.getString("result.passed"), ResultsTableModel.StyleSuccess);
					break;
				}
				case FAIL : {
					setRowStatus(getRowForTestResult(test), this.mainResources.getString("result.failed"), ResultsTableModel.StyleFailure);

					// Can provide details about failure
					if (test.isAttribDisplayableElementOutput()) {
						String output = test.getElementContent();

						if (output != null && output.length() > 0) {
							outputRow("", ResultsTableModel.StylePlain, 0);
							outputRow(this.mainResources.getString("detailsFor", new Object[] { test.getAttribName() }), ResultsTableModel.StylePlain, 0);

							// Failure output is written one table row per line; an output with no
							// newline, or starting with one, is written as a single row.
							int idx = output.indexOf('\n');
							// Tracing "a\nb\nc": idx becomes -1, the loop writes "a" (chars 0 to
							// 1) and "b" (2 to 3), stops when no newline follows index 3, and the
							// remainder "c" is written below.
							if (idx > 0) {
								idx = -1;
	
								while (output.indexOf('\n', idx + 1) >= 0) {
									int lastIdx = idx + 1;
									idx = output.indexOf('\n', idx + 1);
									outputRow(output.substring(lastIdx, idx), ResultsTableModel.StylePlain, 0);
								}

								// A trailing newline leaves an empty remainder, which is skipped,
								// so "a\n" yields just the row "a".
								String theRestOfIt = output.substring(idx + 1);
								if (theRestOfIt.length() > 0) {
									outputRow(theRestOfIt, ResultsTableModel.StylePlain, 0);
								}
							}
							else {
								outputRow(output, ResultsTableModel.StylePlain, 0);
							}
						}
					}
					break;
				}
				case ERROR: {
					setRowStatus(getRowForTestResult(test), this.mainResources.getString("result.error"), ResultsTableModel.StyleFailure);
					break;
				}
				case UNAVAILABLE: {
					setRowStatus(getRowForTestResult(test), this.mainResources.getString("result.unavailable"), ResultsTableModel.StyleFailure);
					break;
				}
			}
			
			// Refreshes the counts from the model after every first result, keeping the progress
			// bar and statistics line in step.
			setStatus(MainWindow.STATUS_RUNNING,
							           this.m_complianceModel.getPassedCount(),
							           this.m_complianceModel.getFailedCount(),
							           this.m_complianceModel.getPendingCount(),
							           this.m_complianceModel.getErrorCount(),
							           this.m_complianceModel.getUnavailableCount());
		}
	}

	/**
	 * Appends an error to the error block at the end of the table, writing the block heading
	 * before the first error of the run. Holding this object's lock, which outputRow also takes,
	 * keeps another thread's outputRow calls from being interleaved into the rows written here.
	 */
	protected synchronized void handleGeneralError(Test test, CheckerException error) {
		// The start row is the row count plus two, which is the heading row written after the two
		// blank rows when the row count equals the next row index to be reserved.
		if (this.m_generalErrors.isEmpty() && this.m_testErrors.isEmpty()) {
			// Got a new error, but this is the first one; so, get ready for it.
			this.m_errorStartRow = (this.m_resultsTableModel.getRowCount() + 2);
			this.outputRow("", ResultsTableModel.StylePlain, 0);
			this.outputRow("", ResultsTableModel.StylePlain, 0);
			this.outputRow(this.mainResources.getString("generalErrors.occurred.rowText"), ResultsTableModel.StyleBold, 0);
		}

		// A null test marks a general error, de-duplicated by its message; otherwise the error is
		// de-duplicated per test.
		if (test == null) {
			if (!this.m_generalErrors.contains(error.getMessage())) {
				// This is a new error message; handle it
				this.m_generalErrors.add(error.getMessage());
				this.outputRow(error.getMessage(), ResultsTableModel.StylePlain, 0);
				this.outputRow("", ResultsTableModel.StylePlain, 0);
			}
		}
		else if (!this.m_testErrors.contains(test)) {
			// This is a new test error; handle it
			this.m_testErrors.add(test);
			// The test's display name is looked up with test.getName() in the id-to-name map; the
			// message follows indented one level.
			this.outputRow(this.m_testToNameMap.get(test.getName()), ResultsTableModel.StyleFailure, 0);
			this.outputRow(error.getMessage(), ResultsTableModel.StyleFailure, 1);
			this.outputRow("", ResultsTableModel.StylePlain, 0);
		}
	}

	/* (non-Javadoc)
	 * @see com.soltatra.checker.common.ConfigCheckerListener#onTestError(com.soltatra.checker.app.Test, com.soltatra.checker.common.CheckerException)
	 */
	public void onTestError(Test test, CheckerException error) {
		this.handleGeneralError(test, error);
	}

	/**
	 * Replaces the table content with the fatal message and an aborted notice, shows an alert,
	 * then ends the run as onEnd does.
	 */
	public void onFatalError(CheckerException error) {
		// Clear the rows
		this.m_resultsTableModel.resetRowCount();
		
		alert("fatalError.alert.title", error.getMessage(), JOptionPane.ERROR_MESSAGE);

		this.outputRow(ResourceManager.getInstance().getString("blankLine.text"), ResultsTableModel.StyleFailure, 0);
		this.outputRow(error.getMessage(), ResultsTableModel.StyleBold, 0);
		this.outputRow(ResourceManager.getInstance().getString("blankLine.text"), ResultsTableModel.StyleFailure, 0);
		this.outputRow(ResourceManager.getInstance().getString("testsAborted.text"), ResultsTableModel.StyleFailure, 0);

		// onEnd re-enables the check button and posts the final counts.
		this.onEnd(0);

		// Runs after onEnd, so the marketing area ends in the beginning phase rather than the end
		// phase onEnd set.
		setUpMarketingArea(MarketingCollateralModel.PHASE_BEGINNING);
	}

	/* (non-Javadoc)
	 * @see com.soltatra.checker.common.ConfigCheckerListener#onGeneralError(com.soltatra.checker.common.CheckerException)
	 */
	public synchronized void onGeneralError(CheckerException error) {
		this.handleGeneralError(null, error);
	}

	/* (non-Javadoc)
	 * @see com.soltatra.checker.common.ConfigCheckerListener#onVersionInfo(java.lang.String, java.lang.String, com.soltatra.vmware.api.EsxServer.Version)
	 */
	public void onVersionInfo(String uname, String vmware, EsxServer.Version version) {
		// Don't do anything with this right now
	}

	/*
	 * (non-Javadoc)
	 * @see com.soltatra.checker.common.ConfigCheckerListener#onAccessorStart(java.lang.String)
	 */
	public void onAccessorStart(String accessorType) {
		// Accessor start and end only refresh the status line and progress with the model's
		// current counts.
		setStatus(MainWindow.STATUS_RUNNING,
		           this.m_complianceModel.getPassedCount(),
		           this.m_complianceModel.getFailedCount(),
		           this.m_complianceModel.getPendingCount(),
		           this.m_complianceModel.getErrorCount(),
		           this.m_complianceModel.getUnavailableCount());
	}

	/*
	 * (non-Javadoc)
	 * @see com.soltatra.checker.common.ConfigCheckerListener#onAccessorChange(java.lang.String, com.soltatra.checker.app.AccessorResultType, com.soltatra.checker.app.AccessorResultType)
	 */
	public void onAccessorChange(String accessorType, AccessorResultType newResult, AccessorResultType oldResult) {
		// Ignore this right now
	}

	/*
	 * (non-Javadoc)
	 * @see com.soltatra.checker.common.ConfigCheckerListener#onAccessorEnd(java.lang.String, long, com.soltatra.checker.app.AccessorResultType, java.lang.Exception)
	 */
	public void onAccessorEnd(String accessorType, long timeTaken, AccessorResultType result, Exception e) {
		setStatus(MainWindow.STATUS_RUNNING,
		           this.m_complianceModel.getPassedCount(),
		           this.m_complianceModel.getFailedCount(),
		           this.m_complianceModel.getPendingCount(),
		           this.m_complianceModel.getErrorCount(),
		           this.m_complianceModel.getUnavailableCount());
	}

	/* (non-Javadoc)
	 * @see com.soltatra.checker.common.ConfigCheckerListener#onEnd(long)
	 */
	public void onEnd(long timeTaken) {
		// Restores the idle state: the button is enabled again and the end-phase marketing content
		// is shown.
		this.checkButton.setEnabled(true);
		setUpMarketingArea(MarketingCollateralModel.PHASE_CHECK_END);
		// The run counts as complete only when the model reports zero errors; unavailable tests
		// alone still give STATUS_COMPLETE. Pending is forced to 0 so setStatus shows the final
		// pass and fail totals.
		setStatus(this.m_complianceModel.getErrorCount() == 0 ? STATUS_COMPLETE : STATUS_ERROR,
				this.m_complianceModel.getPassedCount(),
				this.m_complianceModel.getFailedCount(),
				0,
				this.m_complianceModel.getErrorCount(),
				this.m_complianceModel.getUnavailableCount());
	}

	/**
	 * Places the left and right panels side by side over a background image in one grid cell row,
	 * then adds the result to the frame.
	 */
	private void layoutComponents() throws Exception {
		LocalAssetRetriever retriever = LocalAssetRetriever.getInstance();

		// Layout the main components

		// - Create the content pane

		GridBagLayout layout = new GridBagLayout();
		JPanel backgroundPanel = new JPanel(layout);
		GridBagConstraints gbc = new GridBagConstraints();

		// These constraints are for the background image: it spans both columns of row 0, the
		// cells of the left and right panels, and since Swing paints earlier-added children on
		// top, adding it last keeps it behind both.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		JLabel backgroundImage = new JLabel(new ImageIcon(retriever.loadImage("background-with-logo.png")));
		// A 1x1 preferred and minimum size keeps the image from driving the layout size; it fills
		// whatever space the panels need.
		backgroundImage.setPreferredSize(new Dimension(1, 1));
		backgroundImage.setMinimumSize(new Dimension(1, 1));
		backgroundImage.setVerticalAlignment(SwingConstants.TOP);
		backgroundImage.setHorizontalAlignment(SwingConstants.LEADING);

		// - Create the left and right panels

		JPanel left = createLeftPanel();
		JPanel right = createRightPanel();

		// - Add components to the background panel

		//   * left
		layout.setConstraints(left, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
		backgroundPanel.add(left);

		//   * right
		layout.setConstraints(right, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		backgroundPanel.add(right);

		//   * background image
		backgroundPanel.add(backgroundImage, gbc);

		// - Add background panel to content pane
		this.frame.add(backgroundPanel);
	}

	/**
	 * Stacks the banner, credential fields, status bar, results table and more-info links in rows
	 * 0 to 4 of one column grid.
	 */
	private JPanel createLeftPanel() {
		JPanel panel = createSubPanel();
		GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);

		int y = 0;

		// Insert the marketing area
		layout.setConstraints(this.banner, new GridBagConstraints(0, y++, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 1, 8, 0), 0, 0));
		panel.setMinimumSize(new Dimension(panel.getWidth(), panel.getWidth()));
		panel.add(this.banner);

		// Insert the hostname/username/password area

		// -- Field Panel
		JPanel fieldPanel = createFieldPanel();
		// The field panel spans one column while the other rows span two.
		layout.setConstraints(fieldPanel, new GridBagConstraints(0, y++, 1, 1, 0.7, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 1, 0), 0, 0));
		panel.add(fieldPanel);

		// Insert the status area
		
		// -- Status Panel
		JPanel statusPanel = createStatusPanel();
		layout.setConstraints(statusPanel, new GridBagConstraints(0, y++, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 1, 4, 0), 0, 0));
		panel.add(statusPanel);

		// Insert the output area

		// -- Output Panel
		JPanel outputPanel = createOutputPanel();
		layout.setConstraints(outputPanel, new GridBagConstraints(0, y++, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 0), 0, 0));
		panel.add(outputPanel);

		// Insert the links area
		
		// -- Info Panel
		JPanel infoPanel = createMoreInfoPanel();
		layout.setConstraints(infoPanel, new GridBagConstraints(0, y, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 1, 1, 0), 0, 0));
		panel.add(infoPanel);

		return panel;
	}

	/**
	 * Lays out two rows: host and user name in row 0, password and root password in row 1, labels
	 * in columns 0 and 3 and fields spanning columns 1 to 2 and 4 to 5.
	 */
	private JPanel createFieldPanel() {
		JPanel panel = createSubPanel();
		GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);

		int y = 0;

		// Insert row one: hostname/username labels
		this.hostnameLabel.setForeground(Color.white);
		layout.setConstraints(this.hostnameLabel, new GridBagConstraints(0, y, 1, 1, 0.3, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 0, 0));
		panel.add(this.hostnameLabel);

		layout.setConstraints(this.hostnameField, new GridBagConstraints(1, y, 2, 1, 4.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0));
		panel.add(this.hostnameField);

		this.usernameLabel.setForeground(Color.white);
		layout.setConstraints(this.usernameLabel, new GridBagConstraints(3, y, 1, 1, 0.3, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 5, 1, 1), 0, 0));
		panel.add(this.usernameLabel);

		layout.setConstraints(this.usernameField, new GridBagConstraints(4, y++, 2, 1, 4.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0));
		panel.add(this.usernameField);

		// Insert row two: password/rootPassword/checkButton
		this.passwordLabel.setForeground(Color.white);
		layout.setConstraints(this.passwordLabel, new GridBagConstraints(0, y, 1, 1, 0.3, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 0, 0));
		panel.add(this.passwordLabel);

		layout.setConstraints(this.passwordField, new GridBagConstraints(1, y, 2, 1, 0.7, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0));
		panel.add(this.passwordField);

		this.rootPasswordLabel.setForeground(Color.white);
		layout.setConstraints(this.rootPasswordLabel, new GridBagConstraints(3, y, 1, 1, 0.3, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 5, 1, 1), 0, 0));
		panel.add(this.rootPasswordLabel);

		layout.setConstraints(this.rootPasswordField, new GridBagConstraints(4, y, 2, 1, 0.7, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0));
		panel.add(this.rootPasswordField);

		// Insert the check button at the end of the row, spanning two rows
		layout.setConstraints(this.checkButton, new GridBagConstraints(6, y, 1, 2, 0.5, 1.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 1, 1));
		// The check button sits in column 6 from row 1 with a height of two grid rows, anchored to
		// the bottom right.
		panel.add(this.checkButton);

		return panel;
	}

	/**
	 * Wraps a white bordered bar holding status text, statistics labels and the progress bar in a
	 * transparent outer panel that adds side margins.
	 */
	private JPanel createStatusPanel() {
		JPanel panel = createSubPanel();
		JPanel outerPanel = createSubPanel();
		
		panel.setBackground(Color.white);
		panel.setOpaque(true);
		
		LineBorder lineBorder = new LineBorder(Color.GRAY, 1, true);
		panel.setBorder(lineBorder);
		
		GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);

		layout.setConstraints(this.statusLine, new GridBagConstraints(0, 0, 1, 1, 0.3, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 1, 1));
		panel.add(this.statusLine);
		
		JPanel statisticsPanel = createSubPanel();
		statisticsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		statisticsPanel.add(this.statisticsLine);
		statisticsPanel.add(this.passingLine);
		statisticsPanel.add(this.failingLine);
		statisticsPanel.add(this.errorLine);

		this.passingLine.setForeground(Color.green.darker());
		this.failingLine.setForeground(Color.red.darker());
		this.passingLine.setFont(this.passingLine.getFont().deriveFont(Font.BOLD));
		this.failingLine.setFont(this.failingLine.getFont().deriveFont(Font.BOLD));
		this.errorLine.setFont(this.errorLine.getFont().deriveFont(Font.BOLD));

		// The weight of 11 gives the statistics labels most of the extra width next to the status
		// text and progress bar.
		layout.setConstraints(statisticsPanel, new GridBagConstraints(1, 0, 1, 1, 11, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 1, 0, 0), 1, 1));
		panel.add(statisticsPanel);

		// The progress bar is fixed at 100 by 30 pixels in the last column.
		this.progressBar.setSize(100, 30);
		this.progressBar.setMaximumSize(new Dimension(100, 30));
		this.progressBar.setMinimumSize(new Dimension(100, 30));
		this.progressBar.setBackground(Color.white);
		layout.setConstraints(this.progressBar, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 1, 0, 5), 1, 1));
		panel.add(this.progressBar);

		GridBagLayout outerLayout = new GridBagLayout();
		outerPanel.setLayout(outerLayout);
		
		// The 10-pixel left and right insets keep the white bar off the window edges.
		outerLayout.setConstraints(panel, new GridBagConstraints(0, 0, 1, 1, 1, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 1, 1));		
		outerPanel.add(panel);

		return outerPanel;
	}

	/**
	 * Puts the results table in a scroll pane whose size is fixed from the banner image.
	 */
	private JPanel createOutputPanel() {
		JPanel panel = createSubPanel();

		JScrollPane scrollPane = new JScrollPane(this.m_resultsTable);
		scrollPane.getViewport().setBackground(this.m_resultsTable.getBackground());
		// Width follows the banner, for example a 600-pixel-wide banner icon gives a 593-pixel
		// pane, always 280 pixels high.
		scrollPane.setPreferredSize(new Dimension(banner.getIcon().getIconWidth() - 7, 280));
		scrollPane.setMaximumSize(new Dimension(banner.getIcon().getIconWidth() - 7, 280));
		scrollPane.setMinimumSize(new Dimension(banner.getIcon().getIconWidth() - 7, 280));

		panel.add(scrollPane);

		return panel;
	}

	/**
	 * With no more-info buttons the panel stays empty.
	 */
	private JPanel createMoreInfoPanel() {
		JPanel panel = createSubPanel();

		// The more-info links are laid out only when there are link buttons.
		if (this.moreInfoButtons.length > 0) 
		{
			GridBagLayout layout = new GridBagLayout();
			panel.setLayout(layout);

			// Put up the label
			this.moreInfoLabel.setFont(this.moreInfoLabel.getFont().deriveFont(12f).deriveFont(Font.BOLD));
			layout.setConstraints(this.moreInfoLabel, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 6, 3, 0), 0, 0));
			panel.add(this.moreInfoLabel);
			
			// Populate the UI with links
			int row = 1;
			int col = 0;
	
			// Buttons fill two columns below the label: buttons 0 and 1 go to row 1, buttons 2 and
			// 3 to row 2, and so on.
			for (JButton button : this.moreInfoButtons) {
				button.setFont(button.getFont().deriveFont(12f));
				layout.setConstraints(button, new GridBagConstraints(col, row, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 4, 1, 4), 4, 0));
				col++;
				col %= 2; // Rotate between 0 and 1
				if (col == 0) row++; // If we've rotated back to 0, then move down a row
				panel.add(button);
			}
		}

		return panel;
	}

	/**
	 * Stacks the graphic link buttons in one column and sets the panel's minimum size from them.
	 */
	private JPanel createRightPanel() {
		JPanel panel = createSubPanel();

		// Pull over graphical links
		if (this.graphicButtons.length > 0) {
			int width = 0;
			int height = 0;

			GridBagLayout layout = new GridBagLayout();
			panel.setLayout(layout);

			for (int i = 0; i < this.graphicButtons.length; i++) {
				layout.setConstraints(this.graphicButtons[i], new GridBagConstraints(0, i, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				panel.add(this.graphicButtons[i]);
				if (width < this.graphicButtons[i].getWidth()) width = this.graphicButtons[i].getWidth();
				height += this.graphicButtons[i].getHeight();
			}

			// The minimum size is the widest button's width by the sum of the button heights, as
			// reported by the buttons at this point.
			panel.setMinimumSize(new Dimension(width, height));
		}

		return panel;
	}

	/**
	 * Updates the status text, progress bar and count labels on the event thread from the given
	 * counts; callers pass the model's current counts.
	 */
	public void setStatus(final int status,
						  final int passed,
						  final int failed,
						  final int pending,
						  final int errors,
						  final int unavailable) {
		// The work is queued, so calls from checker threads are applied later in call order on the
		// event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				StringBuffer sb = new StringBuffer();

				switch (status) {
					case STATUS_READY : {
						statusLine.setText(mainResources.getString("status.ready"));
						break;
					}
					case STATUS_RUNNING : {
						statusLine.setText(mainResources.getString("status.checking"));
						break;
					}
					case STATUS_COMPLETE : {
						statusLine.setText(mainResources.getString("status.complete"));

						TopBannerModel top = m_marketingModel.getTopBanner();

						// The remediation hint appears only after a complete run that produced at
						// least one pass or fail and when the top banner supplies URLs and a
						// message.
						if ((passed > 0 || failed > 0) && top.isSupplyingRemediationUrls() && top.getRemediationMessage() != null) {
							alert("tw.honeybee.remediation.title", top.getRemediationMessage(), JOptionPane.INFORMATION_MESSAGE);
						}

						if (!m_generalErrors.isEmpty() || !m_testErrors.isEmpty()) {
							alert("generalError.alert.title", mainResources.getString("generalErrors.occurred.alertText"), JOptionPane.ERROR_MESSAGE);
						}

						break;
					}
					// STATUS_ERROR hides the progress bar and clears the statistics line; the pass,
					// fail and error lines follow below.
					case STATUS_ERROR : {
						statusLine.setText(mainResources.getString("status.error"));
						progressBar.setVisible(false);
						statisticsLine.setText("");

						if (!m_generalErrors.isEmpty() || !m_testErrors.isEmpty()) {
							alert("generalError.alert.title", mainResources.getString("generalErrors.occurred.alertText"), JOptionPane.ERROR_MESSAGE);
						}

						break;
					}
					default : {
			    		throw new IllegalStateException();
					}
				}

				// Counts are only redrawn when something passed, failed, is pending or errored;
				// unavailable tests alone leave the count labels unchanged.
				if (passed > 0 || failed > 0 || pending > 0 || errors > 0) {
					if (pending > 0) {
						// Progress counts passed, failed and errored tests; unavailable ones are
						// not added.
						progressBar.setValue(passed + failed + errors);
						failingLine.setText("");
						passingLine.setText("");
				    	errorLine.setText("");
				    	statisticsLine.setFont(statisticsLine.getFont().deriveFont(Font.PLAIN));

				    	// Errors and unavailable tests are summed into one figure; with none, the
				    	// shorter message without errors is used.
				    	if (errors <= 0 && unavailable <= 0) {
				    		sb.append(mainResources.getString("testCountWithPending", new Object[] { pending, passed, failed }));
				    	}
				    	else {
				    		sb.append(mainResources.getString("testCountWithPendingWithErrors", new Object[] { pending, passed, failed, errors + unavailable }));
				    	}

				    	if (sb.length() == 0) {
				    		statisticsLine.setText(mainResources.getString("loadingTests"));
				    	}
				    	else {
				    		statisticsLine.setText(sb.toString());
				    	}
					}
					else {
						// No pending tests means final totals: for example 3 passed, 1 failed and
						// 2 unavailable give a passing line of 3, a failing line of 1 and an error
						// line of 2.
						progressBar.setVisible(false);
						statisticsLine.setText("");
						passingLine.setText(mainResources.getString("passingTestCount", new Object[] { new Integer(passed) }));

						// The error line is filled only when errors or unavailable tests exist.
						if (errors <= 0 && unavailable <= 0) {
							failingLine.setText(mainResources.getString("failingTestCountNoErrors", new Object[] { new Integer(failed) }));
							errorLine.setText("");
						}
						else {
							failingLine.setText(mainResources.getString("failingTestCount", new Object[] { new Integer(failed) }));
							errorLine.setText(mainResources.getString("errorTestCount", new Object[] { new Integer(errors + unavailable) }));
						}
					}
				}
			}
		});
	}

	/**
	 * Returns the new row's index immediately, so callers can map tests to rows before the event
	 * thread has grown the table.
	 */
	public synchronized int outputRow(final String text, final int style, final int indentationLevel) {
		// First, reserve another row; the table itself is extended on the event thread
		final int row = (this.m_resultsTableModel.incrementRowCount() - 1);

		// The queued task adds one row and writes text, style and indentation into column 0;
		// invokeLater runs tasks in order, so rows are filled in the order they were reserved.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
			    m_resultsTableModel.setRowCount(m_resultsTableModel.getRowCount() + 1);
			    m_resultsTableModel.setTextAt(text, row, 0, style, indentationLevel);
			    m_resultsTable.adjustColumnWidthsToFitData();
			}});
		
		return row;
	}

	/**
	 * Writes a result into column 1 of a row on the event thread; rows at or below 0, including
	 * the -1 for an unknown test, are ignored.
	 */
	public void setRowStatus(final int row, final String text, final int style) {
		if (row > 0) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
			    	m_resultsTableModel.setTextAt(text, row, 1, style, 0);
			    	m_resultsTable.adjustColumnWidthsToFitData();
				}});
		}
	}

	/**
	 * Resets the model's rows directly, without queuing; outputRow calls made afterwards start
	 * again from the reset count.
	 */
	public void clearOutputText() {
		this.m_resultsTableModel.resetRowCount();
	}

	/**
	 * The title is a resource key and the message literal text; the dialog is shown later on the
	 * event thread, owned by the frame.
	 */
	public void alert(final String titleResourceName, final String dialogMsg, final int dialogType) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(frame, dialogMsg, mainResources.getString(titleResourceName), dialogType);
			}
		});
	}

	/**
	 * Derives both dialog strings from one resource base name, so "connect" reads
	 * "connect.message" and "connect.title", each formatted with the same arguments.
	 */
	public void errorDialog(final String resourceName, final Object[] arguments) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(frame, getFormattedString(resourceName + ".message", arguments), getFormattedString(resourceName + ".title", arguments), JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	/**
	 * Formats the resource text with MessageFormat in the default locale, filling placeholders
	 * such as {0} from the arguments in order.
	 */
	private String getFormattedString(String resource, Object[] arguments) {
		MessageFormat format = new MessageFormat(this.mainResources.getString(resource));
		format.setLocale(Locale.getDefault());
		return format.format(arguments);
	}
}
