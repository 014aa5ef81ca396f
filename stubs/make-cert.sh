#!/bin/sh
# Makes the TLS key of the API stand-in and a trust store holding its certificate (password "changeit"):
#   $1/target/tls/server.p12  key + self-signed certificate for every name in stubs/hosts (and *.eventhub.example,
#                             *.events.example, *.events-platform.example, 127.0.0.1)  -> -Dstub.keystore
#   $1/target/tls/trust.p12   that certificate                                       -> -Djavax.net.ssl.trustStore
# $1 defaults to this script's folder. Does nothing when both exist for the same names.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out="${1:-$here}/target/tls"
names=$(grep -v '^#' "$here/hosts" | awk '{for (i = 2; i <= NF; i++) print $i}' | sort -u)
san="ip:127.0.0.1"
for n in $names '*.eventhub.example' '*.events.example' '*.events-platform.example'; do san="$san,dns:$n"; done
if [ -f "$out/server.p12" ] && [ -f "$out/trust.p12" ] && [ "$(cat "$out/san.txt" 2>/dev/null)" = "$san" ]; then
  exit 0
fi
mkdir -p "$out"
rm -f "$out/server.p12" "$out/trust.p12" "$out/server.crt"
keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=my.eventhub.example" \
  -ext "SAN=$san" -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias api -rfc -file "$out/server.crt" -keystore "$out/server.p12" -storepass changeit
# the trust store is written without certificate encryption or MAC, so the JVM reads it with or without
# -Djavax.net.ssl.trustStorePassword
keytool -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE -importcert -noprompt \
  -alias api -file "$out/server.crt" -keystore "$out/trust.p12" -storetype PKCS12 -storepass changeit
echo "$san" > "$out/san.txt"
