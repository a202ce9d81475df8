/*
 * Holds one decoded license record for the registration table and builds such records from license
 * keys. createFromBase64 decodes a key into bytes and splits the text before the first zero byte
 * at '|' into six fields: checksum, name, login list, formatter number, formatter label and info
 * text. It rejects the key unless a CRC32 over the bytes after the first '|' matches the checksum.
 * loadLicenseTable walks the license map from LicenseKeyChecker, reads each distinct path once,
 * and stores records that decode under consecutive integer keys from 0; the table model and
 * createRegistrationTableDataFromLicenses then read them by row.
 */
package jindent.customizer.swing.gui.renderer.registration;

import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.zip.CRC32;

import jindent.JindentException;
import jindent.debugger.DebugUtils;
import jindent.formatter.LicenseKeyChecker;
import jindent.util.IndexProperties;
import jindent.util.IntHashtable;
import jindent.util.MyVector;
import jindent.util.base64.Base64;

public class RegistrationTableData
{
	private String licenseName;
	private MyVector logins;
	private String infos;
	private String loginInfos;
	private int formatter;
	private String formatterString;

	/**
	 * Splits the comma-separated login string into trimmed entries for getLogin and countLogins,
	 * and keeps the raw string for getLoginInfos. For example, "a, b" gives the two logins "a" and
	 * "b". Any exception, such as one from a null login, is rethrown as a JindentException.
	 */
	public RegistrationTableData(String licenseName, String login, int formatter, String formatterString, String infos) throws JindentException
	{
		super();

		try
		{
			this.licenseName = licenseName;
			this.logins = new MyVector();
			this.loginInfos = login;
			StringTokenizer st = new StringTokenizer(loginInfos, ",");
			while (st.hasMoreTokens())
				logins.addElement(st.nextToken().trim());
			this.formatter = formatter;

			this.formatterString = formatterString;
			this.infos = infos;
		}
		catch (Exception e)
		{
			throw new JindentException("Error while reading license key data");
		}
	}

	public String getLicenseName()
	{
		return licenseName;
	}


	public String getLogin(int index)
	{
		return (String)logins.elementAt(index);
	}

	public int countLogins()
	{
		return logins.size();
	}

	public String getInfos()
	{
		return infos;
	}

	public String getLoginInfos()
	{
		return loginInfos;
	}

	public static RegistrationTableData createFromBase64(String base64) throws JindentException
	{
		try
		{
			byte[] byts = Base64.decode(base64);

			int firstNull = -1;
			int firstPipe = -1;
			// Records the first '|' and stops at the first zero byte, so a '|' after that zero
			// byte is never seen and the pipe must come before it.
			for (int i = 0, size = byts.length; i < size; i++)
			{
				if (firstPipe == -1)
					if (byts[i] == '|')
						firstPipe = i;

				if (byts[i] == 0)
				{
					firstNull = i;
					break;
				}
			}

			// Both markers are required; the outer catch replaces the message of this exception.
			if (firstNull == -1 || firstPipe == -1)
				throw new JindentException();

			// Only the bytes before the zero byte form the text, read as one char per byte.
			String data = new String(byts, 0, firstNull, "ISO-8859-1");

			StringTokenizer st = new StringTokenizer(data, "|");
			String crc = st.nextToken();
			long crcValue = Long.parseLong(crc);

			String licenseName = st.nextToken();
			String login = st.nextToken();
			int formatter = Integer.parseInt(st.nextToken());
			String formatterString = st.nextToken();
			String infos = st.nextToken();

			CRC32 checksum = new CRC32();
			// The checksum covers every byte after the first '|' up to the end of the decoded
			// array, including the zero byte and anything after it, so only the leading number is
			// left out.
			checksum.update(byts, firstPipe + 1, byts.length - (firstPipe + 1));

			if (crcValue != checksum.getValue())
				throw new JindentException();

			return new RegistrationTableData(licenseName, login, formatter, formatterString, infos);
		}
		catch (Exception e)
		{
			// Every decode, parse or checksum failure ends here, including too few fields
			// (NoSuchElementException) or a non-numeric checksum or formatter.
			throw new JindentException("It seems that your license key is corrupt.\nPlease build a new license file for proper installation.");
		}
	}

	public int getFormatter()
	{
		return formatter;
	}

	public String getFormatterString()
	{
		return formatterString;
	}

	public String getLicenseFilename()
	{
		return getLicenseName() + ".jlk";
	}


	/**
	 * Relies on loadLicenseTable storing entries under the keys 0 to size-1 with no gaps.
	 */
	public static RegistrationTableData[] createRegistrationTableDataFromLicenses()
	{
		IntHashtable h = loadLicenseTable();
		RegistrationTableData[] result = new RegistrationTableData[h.size()];
		for (int i = 0, size = result.length; i < size; i++)
			result[i] = (RegistrationTableData)h.get(i);
		return result;
	}

	/**
	 * The key only advances on success, so a path that fails to read or decode is logged and
	 * skipped without leaving a hole. If the license map itself cannot be read, an empty table is
	 * returned.
	 */
	static IntHashtable loadLicenseTable()
	{
		IntHashtable result = new IntHashtable();

		int index = 0;

		IndexProperties licenses;
		try
		{
			licenses = LicenseKeyChecker.readLicenseMap();
		}
		catch (JindentException e)
		{
			DebugUtils.printStackTrace(e);
			return result;
		}


		// Several map entries may name the same path, and each path is read only once.
		HashSet alreadyProcessed = new HashSet();

		for (Iterator i = licenses.values().iterator(); i.hasNext();)
		{
			String path = (String)i.next();
			if (!alreadyProcessed.contains(path))
			{
				alreadyProcessed.add(path);
				try
				{
					URL source = LicenseKeyChecker.getLicenseURL(path);

					String base64 = LicenseKeyChecker.readLicenseKey(source);

					// A null key from readLicenseKey adds no row.
					if (base64 != null)
					{
						result.put(index, RegistrationTableData.createFromBase64(base64));
						++index;
					}
				}
				catch (Exception e)
				{
					DebugUtils.printStackTrace(e);
				}
			}
		}

		return result;
	}
}
